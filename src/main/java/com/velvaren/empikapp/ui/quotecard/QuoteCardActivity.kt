/*
 * Shows one user quote with an editable note, and lets the user save or cancel the note, share or
 * copy the quote, remove it, or open the book at that spot. The activity reads the quote id and
 * two reader flags from its launch intent and passes them to a Koin-scoped presenter. From then
 * on, each user action goes to the presenter, which calls back through the QuoteCardPresenterView
 * methods. Most of those callbacks end the screen by setting a result code and extras for the
 * caller, hiding the keyboard, then calling finish.
 */
package com.velvaren.empikapp.ui.quotecard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.StringRes
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AQuoteCardBinding
import com.velvaren.empikapp.extension.disable
import com.velvaren.empikapp.extension.enable
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.scrollToView
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setOnTextChanged
import com.velvaren.empikapp.extension.setOnTouchAction
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.quoteimage.QuoteImageActivity
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.util.sharing.createShareIntent
import com.velvaren.empikapp.util.toPlainText
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.melsavia.empikebookreader.ebook.EbookActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class QuoteCardActivity : BaseActivity(), QuoteCardPresenterView, KoinScopeComponent {

    /**
     * The scope is created lazily and bound to this activity; the presenter is resolved from it on
     * first access, which happens in onCreate.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val presenter: QuoteCardPresenter by scope.inject()

    private val binding by lazy { AQuoteCardBinding.inflate(layoutInflater) }

    /**
     * Back is routed to the presenter instead of super, so the screen only closes when the
     * presenter calls one of the finishing callbacks.
     */
    override fun onBackPressed() {
        presenter.onNoteChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        attachPresenter(presenter, this)
        setupListeners()
        // Puts the first focus on the divider, not the note input, so the input's focus listener
        // only fires once the user taps it.
        binding.bottomDivider.requestFocus()

        // A missing quote id arrives as null, and each missing flag as false; createIntent sets
        // only the first flag and createDirectIntent only the second.
        presenter.onScreenStarted(
            intent.getStringExtra(EXTRA_QUOTE_ID_KEY),
            intent.getBooleanExtra(EXTRA_OPENED_FROM_READER, false),
            intent.getBooleanExtra(EXTRA_OPENED_DIRECTLY_FROM_READER, false)
        )
    }

    private fun setupListeners() {
        with(binding) {

            footerText.setOnClickAntiSpam { presenter.onGoToFragmentButtonClicked() }
            // The current note text is read at click time, then focus leaves the input.
            saveButton.setOnClickAntiSpam { presenter.onSaveQuoteNoteButtonClicked(noteInput.text.toString()); bottomDivider.requestFocus() }
            cancelButton.setOnClickAntiSpam { presenter.onNoteEditClicked() }
            shareButton.setOnClickAntiSpam { presenter.onShareQuoteText() }
            headerImage.setOnClickAntiSpam { presenter.onShareQuoteClicked() }
            closeIcon.setOnClickAntiSpam { presenter.onRemoveQuoteButtonClicked() }
            hintText.setOnClickAntiSpam { presenter.onAddNoteClicked() }

            toolbar.setOnBackIconViewClicked { presenter.onNoteChanged() }

            noteInput.setOnTextChanged { presenter.onNoteTextChanged(it.toString()) }
            noteInput.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) scheduleScrollToSave() }

            // Lets the note field scroll on its own while it is touched inside the outer scroll view.
            noteInput.setOnTouchAction { v, event ->
                v.parent.parent.requestDisallowInterceptTouchEvent(true)
                // Masking drops the pointer-index bits, so the grandparent's intercepting is
                // restored on ACTION_UP whatever the pointer.
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                    v.parent.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false leaves the event unconsumed, so the input still handles cursor
                // and scrolling itself.
                return@setOnTouchAction false
            }
        }
    }

    /**
     * Waits KEYBOARD_DELAY_MS (200 ms) before scrolling, then brings saveButton into view with
     * zero offset.
     */
    private fun scheduleScrollToSave() {
        binding.scrollView.postDelayed({
            binding.scrollView.scrollToView(binding.saveButton, 0)
        }, KEYBOARD_DELAY_MS)
    }

    private fun showSnackbar(@StringRes messageId: Int) {
        SnackbarHelper.make(binding.contentLayout).setText(messageId).show()
    }

    /**
     * Clearing focus after setText keeps the restored note from being left in edit mode.
     */
    private fun restoreNoteText(note: String) {
        binding.noteInput.also {
            it.setText(note)
            it.clearFocus()
        }
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    override fun hideNoteEditor() {
        binding.saveButton.disable()
    }

    /**
     * Sends RESULT_OK with the changed flag under QUOTE_NOTE_CHANGED, hides the keyboard through
     * showNoteEditor, and closes.
     */
    override fun hideNoteHint(noteChanged: Boolean) {
        val data = Intent().putExtra(QUOTE_NOTE_CHANGED, noteChanged)
        setResult(RESULT_OK, data)
        showNoteEditor()
        finish()
    }

    /**
     * Only hides the soft keyboard; the finishing callbacks call it before finish.
     */
    override fun showNoteEditor() {
        this.hideKeyboard()
    }

    override fun setSaveEnabled() {
        binding.saveButton.enable()
    }

    /**
     * The caller gets the custom result code NOTE_DELETE_FINISH_DELAY with the id under
     * NOTE_QUOTE_ID_TO_REMOVE.
     */
    override fun removeOwnQuote(quoteId: String) {
        showNoteEditor()
        val data = Intent().putExtra(NOTE_QUOTE_ID_TO_REMOVE, quoteId)
        setResult(NOTE_DELETE_FINISH_DELAY, data)
        finish()
    }

    /**
     * No result is set, so the caller gets Android's default RESULT_CANCELED.
     */
    override fun removeForeignQuote(quoteId: String) {
        showNoteEditor()
        finish()
    }

    override fun setNoteText(originalNote: String) {
        restoreNoteText(originalNote)
    }

    override fun showNoteContent(noteContent: String) {
        binding.noteInput.setText(noteContent)
    }

    override fun showAddNoteButton() {
        binding.hintText.show()
        binding.noteInput.hide()
        binding.saveButton.hide()
        binding.cancelButton.hide()
    }

    override fun showNoteMenu() {
        binding.hintText.hide()
        binding.noteInput.show()
        binding.saveButton.show()
        binding.cancelButton.show()
    }

    /**
     * The caller gets QUOTE_TO_NAVIGATE_DELAY with the quote id under QUOTE_TO_NAVIGATE.
     */
    override fun openQuoteInReader(quoteId: String) {
        val data = Intent().putExtra(QUOTE_TO_NAVIGATE, quoteId)
        setResult(QUOTE_TO_NAVIGATE_DELAY, data)
        showNoteEditor()
        finish()
    }

    override fun shareQuote(shareText: String, authorsText: String, title: String) {
        // The format resource takes three arguments in this order: quote text, authors, title.
        val text = String.format(getString(R.string.quote_share_format), shareText, authorsText, title)
        startActivity(createShareIntent(text.toPlainText(), ShareDestination.QuoteShare, title, this))
    }

    override fun copyQuote(quoteId: String) {
        startActivity(QuoteImageActivity.createIntent(this, quoteId))
    }

    override fun showQuoteDetails(quoteModel: UsersQuoteModel) {
        binding.toolbar.setTitle(getString(R.string.quote_card_title, quoteModel.title))
        binding.authorText.text = quoteModel.stateInfoText
        binding.quoteText.text = quoteModel.quoteContent
        // The scroll view is only shown once quote details have arrived.
        binding.scrollView.show()
    }

    override fun showBookWithQuote(bookModel: BookModel, quoteModel: UsersQuoteModel) {
        startActivity(EbookActivity.createIntent(this, bookModel, quoteModel))
        // The reader is opened first, then this card finishes with RESULT_OK and leaves the back
        // stack.
        setResult(RESULT_OK)
        finish()
    }

    override fun showErrorMessage() {
        showSnackbar(R.string.quote_card_error)
    }

    override fun showNoteSaved() {
        showSnackbar(R.string.quote_card_note_saved)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Koin scope made at creation, which releases the presenter bound to it.
        closeScope()
    }

    /**
     * The two private result codes are plain numbers distinct from RESULT_OK; callers must match
     * on them to read the extras.
     */
    companion object {
        private const val KEYBOARD_DELAY_MS = 200L

        private const val EXTRA_QUOTE_ID_KEY = "EXTRA_QUOTE_ID"
        private const val EXTRA_OPENED_FROM_READER = "EXTRA_OPENED_FROM_READER"
        private const val EXTRA_OPENED_DIRECTLY_FROM_READER = "EXTRA_OPENED_DIRECTLY_FROM_READER"

        private const val NOTE_DELETE_FINISH_DELAY = 257
        private const val QUOTE_TO_NAVIGATE_DELAY = 763

        const val NOTE_QUOTE_ID_TO_REMOVE = "NOTE_QUOTE_ID_TO_REMOVE"
        const val QUOTE_TO_NAVIGATE = "QUOTE_TO_NAVIGATE_ID"

        const val QUOTE_NOTE_CHANGED = "QUOTE_NOTE_CHANGED"

        fun createIntent(
            context: Context,
            quoteId: String,
            openedFromEbookReader: Boolean
        ): Intent = Intent(context, QuoteCardActivity::class.java)
            .putExtra(EXTRA_QUOTE_ID_KEY, quoteId)
            .putExtra(EXTRA_OPENED_FROM_READER, openedFromEbookReader)

        fun createDirectIntent(context: Context, quoteId: String): Intent = Intent(context, QuoteCardActivity::class.java)
            .putExtra(EXTRA_QUOTE_ID_KEY, quoteId)
            .putExtra(EXTRA_OPENED_DIRECTLY_FROM_READER, true)
    }
}
