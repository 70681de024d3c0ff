/*
 * Shows one audiobook bookmark card in one of two modes, chosen by the launching intent: adding a
 * new bookmark with a note, or showing an existing bookmark whose note can be edited, saved,
 * removed or opened in the book. The product id, bookmark id and mode are read lazily from intent
 * extras and handed to the view model, and each user action is forwarded to it through sendIntent.
 * The view model answers with view states, drawn by handleViewState, and one-off effects, which
 * either show a snackbar or finish the activity with a result code and extras for the caller.
 * onCreate sends the first data request only after actions and observers are set up.
 */
package com.velvaren.empikapp.ui.bookmarkcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ABookmarkCardBinding
import com.velvaren.empikapp.extension.disableView
import com.velvaren.empikapp.extension.enableView
import com.velvaren.empikapp.extension.formatBookmarkSummary
import com.velvaren.empikapp.extension.getBookIconRes
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.onTextChanged
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setResultAndFinish
import com.velvaren.empikapp.extension.setResultWithDataAndFinish
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.bookmarkcard.model.AudiobookBookmarkMode
import com.velvaren.empikapp.ui.bookmarkcard.model.BookmarkCardIntent
import com.velvaren.empikapp.ui.bookmarkcard.model.BookmarkCardViewEffect
import com.velvaren.empikapp.ui.bookmarkcard.model.BookmarkCardViewState
import com.velvaren.empikapp.util.Formatter
import com.velvaren.norlenex.design.views.utils.kidsModeBackground
import com.velvaren.norlenex.design.views.utils.kidsModeDivider
import com.velvaren.norlenex.design.views.utils.kidsModeImage
import com.velvaren.norlenex.design.views.utils.kidsModeProgress
import com.velvaren.norlenex.design.views.utils.kidsModeText
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIKidsModeActivity
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.createScope
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import java.util.Locale
import java.util.concurrent.TimeUnit

class BookmarkCardActivity :
    BaseMVIKidsModeActivity<BookmarkCardViewState, BookmarkCardViewEffect, BookmarkCardIntent, BookmarkCardViewModel>() {

    /**
     * A missing extra falls back to an empty string, so the view model always receives a non-null
     * id.
     */
    private val productId by lazy {
        intent.getStringExtra(EXTRA_PRODUCT_ID) ?: ""
    }

    private val bookmarkId by lazy {
        intent.getStringExtra(EXTRA_BOOKMARK_ID) ?: ""
    }

    /**
     * There is no fallback here, so the intent must come from createAddNoteIntent or
     * createShowNoteIntent. A missing extra makes the cast throw on first read, which happens when
     * the view model is created.
     */
    private val bookmarkMode by lazy {
        intent.getSerializableExtra(EXTRA_MODE) as AudiobookBookmarkMode
    }

    /**
     * Koin scope bound to this activity and created on first access; the view model below is
     * resolved from it.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    // The view model receives the product, the bookmark and the opening mode from the intent extras
    override val viewModel: BookmarkCardViewModel by ScopeCompat.viewModel(
        scope,
        this,
        BookmarkCardViewModel::class.java,
        parameters = { parametersOf(productId, bookmarkId, bookmarkMode) }
    )

    /**
     * Inflated on first access; onCreate makes its root the content view before any listener or
     * style touches the child views.
     */
    private val viewBinding: ABookmarkCardBinding by lazy {
        ABookmarkCardBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupActions()
        setupObservers()
        // Kids-mode styling is applied once at creation and cleared again in onDestroy.
        if (isKidsModeActive()) {
            applyKidsModeStyle()
        }
        // Sent last so that click listeners and state observation are already in place when the
        // first state arrives.
        viewModel.onIntent(BookmarkCardIntent.DataRequested)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearKidsModeStyle()
    }

    private fun setupActions() {
        // Each control maps to exactly one intent. Add-bookmark reads the note field's text at
        // click time, while every text change is also streamed as NoteChanged.
        viewBinding.bookmarkCardCustomToolbar.setOnBackIconViewClicked { sendIntent(BookmarkCardIntent.BackButtonClicked) }
        viewBinding.bookmarkCardAddBookmarkButton.setOnClickAntiSpam { sendIntent(BookmarkCardIntent.AddBookmarkClicked(viewBinding.bookmarkCardNoteEditText.text.toString())) }
        viewBinding.bookmarkCardGoToFragmentButton.setOnClickAntiSpam { sendIntent(BookmarkCardIntent.GoToFragmentClicked) }
        viewBinding.bookmarkCardRemoveBookmarkContainer.setOnClickAntiSpam { sendIntent(BookmarkCardIntent.RemoveButtonClicked) }
        viewBinding.bookmarkCardNoteEditText.onTextChanged { sendIntent(BookmarkCardIntent.NoteChanged(it)) }
        viewBinding.bookmarkCardSaveNoteButton.setOnClickAntiSpam { sendIntent(BookmarkCardIntent.SaveNoteClicked) }
        viewBinding.bookmarkCardCancelNoteButton.setOnClickAntiSpam { sendIntent(BookmarkCardIntent.CancelNoteEditingClicked) }
    }

    override fun handleViewState(viewState: BookmarkCardViewState) {
        // The content is shown after every state, including loading ones, so the progress bar and
        // scroll content can be visible together.
        setProgressVisible(viewState.isLoading)
        viewState.renderViewState()
        showContent()
    }

    override fun handleViewEffect(viewEffect: BookmarkCardViewEffect) {
        // Navigation effects end the screen, either by going back or by finishing with a result
        // for the caller; note-saving effects only show a snackbar with the matching message
        // resource.
        when (viewEffect) {
            BookmarkCardViewEffect.GoToPreviousScreen -> {
                onBackPressed()
            }
            is BookmarkCardViewEffect.GoToFragment -> {
                openBook(viewEffect.book, viewEffect.bookmark)
            }
            is BookmarkCardViewEffect.GoToPreviousScreenAndAddBookmark -> {
                returnAddedBookmark(viewEffect.bookmark)
            }
            BookmarkCardViewEffect.GoToPreviousScreenAfterBookmarkRemoved -> {
                returnBookmarkRemovingResult()
            }
            BookmarkCardViewEffect.NoteSavedSuccessfully -> {
                showMessage(getString(R.string.M0))
            }
            BookmarkCardViewEffect.NoteSavingFailed -> {
                showMessage(getString(R.string.N0))
            }
        }
    }

    private fun BookmarkCardViewState.renderViewState() {
        // Nothing is drawn until both book and bookmark are present. The mode checked here is the
        // one in the state, not the activity's intent field, and any other mode draws nothing.
        if (book != null && bookmark != null) {
            when (this.bookmarkMode) {
                AudiobookBookmarkMode.ADD_NOTE -> displayViewForAddNoteMode(book, bookmark)
                AudiobookBookmarkMode.SHOW_NOTE -> {
                    // The toolbar title and chapter line are updated only when the book has a
                    // title.
                    book.title?.let { bookTitle ->
                        updateTitleAndChapter(
                            chapterTitle = bookmark.currentChapterTitle,
                            bookTitle = bookTitle
                        )
                    }
                    displayBookmarkInfo(bookmark)
                    updateNoteText(bookmark, this)
                }
                else -> Unit
            }
        }
    }

    /**
     * Add-note layout: the note field is editable and only the add button acts on it. Save,
     * cancel, summary, go-to, remove and divider are hidden. The track position is formatted from
     * milliseconds, so 3,725,000 ms is 1 h 2 min 5 s.
     */
    private fun displayViewForAddNoteMode(book: BookModel, bookmark: BookmarkModel) {
        with(viewBinding) {
            bookmarkCardCustomToolbar.setTitle(R.string.R0)
            bookmarkCardNoteEditText.enableView()
            bookmarkCardAddNoteContainer.show()
            bookmarkCardSaveNoteButton.hide()
            bookmarkCardCancelNoteButton.hide()
            bookmarkCardPageAndDate.hide()
            bookmarkCardAddBookmarkButton.show()
            bookmarkCardGoToFragmentButton.hide()
            bookmarkCardRemoveBookmarkContainer.hide()
            bookmarkCardDivider.hide()
            bookmardCardTimeInfo.text = Formatter.formatPlayerTime(
                bookmark.globalTrackPosition,
                Formatter.PlayerTimeFormat.HH_MM_SS,
                TimeUnit.MILLISECONDS
            )
            bookmarkCardChapterInfo.text = bookmark.currentChapterTitle
            bookmarkCardCoverView.loadCover(
                book.productId,
                book.cover,
                book.getBookIconRes(),
                isPodcast = book.isPodcast == true
            )
        }
    }

    private fun updateTitleAndChapter(chapterTitle: String, bookTitle: String) {
        // The book title is inserted into a format string resource using the device's default
        // locale.
        viewBinding.bookmarkCardCustomToolbar.setTitle(
            String.format(
                Locale.getDefault(),
                getString(R.string.P0),
                bookTitle
            )
        )
        viewBinding.bookmarkCardChapterInfo.text = chapterTitle
    }

    private fun updateNoteText(
        bookmark: BookmarkModel,
        viewState: BookmarkCardViewState
    ) {
        with(viewBinding) {
            // Save is enabled only while an edited note exists and differs from the stored
            // content. For example, with stored "abc", typing "abcd" enables it, and deleting back
            // to "abc" falls to the else branch, restores the stored text and disables it again.
            if (viewState.editedBookmarkNoteContent != null && viewState.editedBookmarkNoteContent != bookmark.content) {
                // Text is written only when it differs from what the field already shows. Calling
                // setText on every state would fire the text watcher, send another NoteChanged and
                // move the cursor while the user types.
                if (bookmarkCardNoteEditText.text.toString() != viewState.editedBookmarkNoteContent) {
                    bookmarkCardNoteEditText.setTextIfChanged(viewState.editedBookmarkNoteContent)
                }
                bookmarkCardSaveNoteButton.enableView()
            } else {
                if (bookmarkCardNoteEditText.text.toString() != bookmark.content) {
                    bookmarkCardNoteEditText.setTextIfChanged(bookmark.content)
                }
                bookmarkCardSaveNoteButton.disableView()
            }
        }
    }

    /**
     * Replaces the text only when it changed, then places the cursor after the last character so
     * typing continues at the end.
     */
    private fun EditText.setTextIfChanged(text: String) {
        if (this.text.toString() != text) {
            setText(text)
            setSelection(text.length)
        }
    }

    private fun returnBookmarkRemovingResult() {
        // Result code 256 tells the caller the bookmark was removed; no data is attached.
        setResultAndFinish(256)
    }

    private fun returnAddedBookmark(bookmark: BookmarkModel) {
        // Result code 512 carries the new bookmark under EXTRA_BOOKMARK_TO_ADD.
        val data = Intent()
        data.putExtra("EXTRA_BOOKMARK_TO_ADD", bookmark)
        setResultWithDataAndFinish(512, data)
    }

    private fun openBook(book: BookModel, bookmark: BookmarkModel) {
        // Result code 257 carries both the book and the bookmark, so the caller can open the book
        // at that position.
        val data = Intent()
        data.putExtra("EXTRA_BOOK_MODEL_TO_OPEN", book)
        data.putExtra("EXTRA_BOOKMARK_TO_OPEN", bookmark)
        setResultWithDataAndFinish(257, data)
    }

    /**
     * Show-note layout: save, cancel, summary, go-to and remove are shown, and the add-note
     * container and add button are hidden. Focus moves to view2; the Boolean from requestFocus is
     * returned but the caller ignores it.
     */
    private fun displayBookmarkInfo(bookmark: BookmarkModel): Boolean = with(viewBinding) {
        bookmarkCardSaveNoteButton.show()
        bookmarkCardCancelNoteButton.show()
        bookmarkCardPageAndDate.text = bookmark.formatBookmarkSummary(this@BookmarkCardActivity)
        bookmarkCardPageAndDate.show()
        bookmarkCardAddNoteContainer.hide()
        bookmarkCardAddBookmarkButton.hide()
        bookmarkCardGoToFragmentButton.show()
        bookmarkCardRemoveBookmarkContainer.show()
        view2.requestFocus()
    }

    /**
     * Restyles each visible part of the card for kids mode; only called when kids mode is active.
     */
    private fun applyKidsModeStyle() {
        with(viewBinding) {
            bookmarkCardCustomToolbar.setKidsModeStyle()
            bookmarkCardPageAndDate.kidsModeText()
            root.kidsModeBackground()
            bookmarkCardCoverView.setKidsModeStyle()
            bookmarkCardNoteEditText.setKidsModeStyle()
            bookmarkCardDivider.kidsModeDivider()
            bookmarkCardRemoveBookmarkImageView.kidsModeImage()
            bookmarkCardRemoveBookmarkText.kidsModeText()
            bookmarkCardProgressBar.kidsModeProgress()
            bookmardCardTimeInfo.kidsModeText()
            bookmarkCardChapterInfo.kidsModeText()
        }
    }

    private fun showMessage(message: String) {
        // The snackbar is attached to the card container, the same view returned by
        // provideContainerView.
        super.createSnackbar(viewBinding.bookmarkCardContainer).setText(message).show()
    }

    private fun setProgressVisible(show: Boolean) {
        viewBinding.bookmarkCardProgressBar.setVisible(show)
    }

    /**
     * Called after every rendered state; only the scroll content is made visible here.
     */
    fun showContent() {
        viewBinding.bookmarkCardScrollContent.show()
    }

    /**
     * Container view supplied to the base kids-mode activity.
     */
    override fun provideContainerView(): View = viewBinding.bookmarkCardContainer

    companion object {
        private const val EXTRA_MODE = "EXTRA_MODE"
        private const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"
        private const val EXTRA_BOOKMARK_ID = "EXTRA_BOOKMARK_ID"

        /**
         * Defaults to show-note mode; it is identical to createShowNoteIntent.
         */
        fun createIntent(context: Context, productId: String, bookmarkId: String) =
            createShowNoteIntent(context, productId, bookmarkId)

        fun createAddNoteIntent(
            context: Context,
            productId: String,
            bookmarkId: String
        ): Intent {
            // Same extras as the show-note intent; only the mode value differs.
            return Intent(context, BookmarkCardActivity::class.java)
                .putExtra(EXTRA_MODE, AudiobookBookmarkMode.ADD_NOTE)
                .putExtra(EXTRA_PRODUCT_ID, productId)
                .putExtra(EXTRA_BOOKMARK_ID, bookmarkId)
        }

        fun createShowNoteIntent(
            context: Context,
            productId: String,
            bookmarkId: String
        ): Intent {
            // Opens the card for an existing bookmark whose note can be viewed and edited.
            return Intent(context, BookmarkCardActivity::class.java)
                .putExtra(EXTRA_MODE, AudiobookBookmarkMode.SHOW_NOTE)
                .putExtra(EXTRA_PRODUCT_ID, productId)
                .putExtra(EXTRA_BOOKMARK_ID, bookmarkId)
        }
    }
}
