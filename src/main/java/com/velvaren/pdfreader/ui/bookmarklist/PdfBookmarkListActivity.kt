/*
 * Shows one user's bookmarks for one PDF and hands the chosen outcome back to the caller as an
 * activity result. The title, PDF id and user id come from intent extras. onCreate attaches this
 * screen as the presenter's view, wires list clicks to the presenter and then asks it to load. The
 * presenter answers through the view methods below. It finishes with code 445 and the chosen
 * bookmark, or with 556 once the last bookmark has been removed.
 */
package com.velvaren.pdfreader.ui.bookmarklist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.show
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.pdfreader.R
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.databinding.APdfBookmarkListBinding
import com.velvaren.pdfreader.ui.BasePdfActivity
import com.velvaren.pdfreader.ui.bookmarklist.adapter.PdfBookmarksAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject

class PdfBookmarkListActivity : BasePdfActivity(), PdfBookmarkListPresenterView {

    companion object {

        fun createIntent(
            context: Context, pdfTitle: String, pdfId: String, userId: String
        ): Intent {
            return Intent(context, PdfBookmarkListActivity::class.java).apply {
                putExtra("pdf_title", pdfTitle)
                putExtra("pdf_id", pdfId)
                putExtra("user_id", userId)
            }
        }

        /**
         * Only forwards to createIntent, so both build identical extras.
         */
        fun newIntent(context: Context, pdfTitle: String, pdfId: String, userId: String): Intent =
            createIntent(context, pdfTitle, pdfId, userId)
    }

    private val presenter by inject<PdfBookmarkListPresenter>()

    private val bookmarksAdapter by lazy {
        val inflater = LayoutInflater.from(this)
        PdfBookmarksAdapter(inflater)
    }

    /**
     * Read on first access. A missing or non-String extra throws IllegalArgumentException naming
     * the key, and that first happens in onCreate when onScreenStarted is called.
     */
    private val pdfTitle: String by lazy {
        intent?.extras?.get("pdf_title") as? String ?: throw IllegalArgumentException("pdf_title")
    }

    private val pdfId: String by lazy {
        intent?.extras?.get("pdf_id") as? String ?: throw IllegalArgumentException("pdf_id")
    }

    private val userId: String by lazy {
        intent?.extras?.get("user_id") as? String ?: throw IllegalArgumentException("user_id")
    }

    private val viewBinding by lazy {
        APdfBookmarkListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // Attached before loading, because the presenter skips every callback while it has no
        // view, so results for this screen would otherwise be dropped.
        presenter.attachView(this)
        setupViews()
        setupRecycler()
        presenter.onScreenStarted(
            bookTitle = pdfTitle,
            bookId = pdfId,
            userId = userId
        )
    }

    override fun onDestroy() {
        // Clears the loads and removals still running and detaches the view, so neither outlives
        // this screen.
        presenter.onDestroy()
        super.onDestroy()
    }

    // region PdfBookmarkListPresenterView

    override fun finishWithBookmark(bookmark: PdfReaderBookmark) {
        // The result reuses this screen's launching intent with the bookmark added. The caller
        // therefore also gets back the title, PDF id and user id extras.
        setResult(
            445,
            intent.putExtra("bookmark_to_navigate", bookmark)
        )
        finish()
    }

    override fun showBookTitle(title: String) {
        // The title is formatted through bookmark_list_title and goes into the view named
        // emptyView.
        viewBinding.emptyView.text = getString(R.string.bookmark_list_title, title)
    }

    override fun showNoResults() {
        viewBinding.pdfBookmarkListNoResultsTextView.show()
    }

    override fun showBookmarkErrorSnackbar() {
        // The presenter calls this after a removal succeeds and bookmarks remain, so the text is
        // bookmark_removed.
        SnackbarHelper.showSnackbar(
            rootView = viewBinding.contentLayout,
            headerText = getString(R.string.bookmark_removed)
        )
    }

    override fun showBookmarkRemoveErrorSnackbar() {
        SnackbarHelper.showErrorSnackbar(
            rootView = viewBinding.contentLayout,
            errorText = getString(R.string.bookmark_remove_error)
        )
    }

    override fun finishWithoutBookmarks() {
        // Used when a removal empties the list, so the screen closes instead of showing an empty
        // list.
        setResult(556)
        finish()
    }

    override fun showBookmarks(bookmarks: List<PdfReaderBookmark>) {
        // Hides the no-results label in case an earlier showNoResults displayed it.
        viewBinding.pdfBookmarkListNoResultsTextView.hide()
        bookmarksAdapter.setBookmarks(bookmarks)
    }

    // endregion

    private fun setupViews() {
        viewBinding.pdfBookmarkListBackButton.setOnClickAction {
            // Leaves without calling setResult, so neither 445 nor 556 is set on this path.
            onBackPressed()
        }
    }

    private fun setupRecycler() {
        bookmarksAdapter.apply {
            setOnItemClick { bookmark ->
                presenter.navigateToBookmark(bookmark)
            }
            // Passes the intent's PDF and user ids so the presenter can reload this PDF's list
            // after the removal.
            setOnDeleteClick {
                presenter.onBookmarkRemoveClicked(
                    bookId = pdfId,
                    userId = userId,
                    bookmark = it
                )
            }
        }
        viewBinding.bookmarkList.layoutManager = LinearLayoutManager(this)
        viewBinding.bookmarkList.adapter = bookmarksAdapter
    }

}
