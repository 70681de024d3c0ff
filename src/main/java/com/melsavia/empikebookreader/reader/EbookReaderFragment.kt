/*
 * Hosts the ebook reader screen: it inflates the reader layout and forwards the presenter's view
 * calls to the content web view, toolbar, bottom bar, snackbars and other activities. Clicks from
 * the bottom bar and toolbar go to the presenter, and the content web view reports back through
 * the callback interface implemented here. The presenter comes from a Koin scope tied to this
 * fragment, and that scope is closed only after the presenter is torn down in onDestroy. Bookmark
 * and quote list screens are started through result launchers, and their results feed back into
 * presenter removal calls. A hidden computing web view can be added to and removed from the root
 * container on the presenter's request.
 */
package com.melsavia.empikebookreader.reader

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FEbookReaderBinding
import com.velvaren.empikapp.extension.dimensionPixelSize
import com.velvaren.empikapp.extension.gone
import com.velvaren.empikapp.extension.invisible
import com.velvaren.empikapp.extension.sendEmail
import com.velvaren.empikapp.extension.setTopMargin
import com.velvaren.empikapp.extension.visible
import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.highlights.UserQuoteTagModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.ui.bookmarkslist.BookmarksListActivity
import com.velvaren.empikapp.ui.common.createCustomFragmentStarter
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.quotecard.QuoteCardActivity
import com.velvaren.empikapp.ui.quoteslist.QuotesListActivity
import com.velvaren.empikapp.util.autoCleared
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.setBottomMarginInsetListener
import com.velvaren.idleuserprompts.ui.showIdleUserDialog
import com.melsavia.empikebookreader.base.BaseEbookFragment
import com.melsavia.empikebookreader.computation.ReaderComputingWebView
import com.melsavia.empikebookreader.content.ReaderContentWebViewCallback
import com.melsavia.empikebookreader.ebook.EbookActivity
import com.melsavia.empikebookreader.reader.contracts.BookmarkResultData
import com.melsavia.empikebookreader.reader.contracts.BookmarksResultContract
import com.melsavia.empikebookreader.reader.contracts.QuotesResultContract
import com.melsavia.empikebookreader.reader.contracts.QuotesResultData
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylePanelBottomSheet
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class EbookReaderFragment : BaseEbookFragment<EbookReaderPresenter>(), EbookReaderView, ReaderContentWebViewCallback, KoinScopeComponent {

    /**
     * Created on first access and bound to this fragment. closeScope in onDestroy ends it after
     * the presenter has been cleared.
     */
    override val scope: Scope by lazy { createScope(this) }

    companion object {
        fun newInstance(): EbookReaderFragment {
            return EbookReaderFragment()
        }
    }

    /**
     * Resolved lazily from the fragment scope, so the first use of presenter also creates the
     * scope.
     */
    override val presenter: EbookReaderPresenter by scope.inject()

    private val layoutId = R.layout.f_ebook_reader

    private var viewBinding: FEbookReaderBinding by autoCleared()

    /**
     * The handler takes only two result types. NavigateTo removes the single bookmark for its
     * product model, and Removed removes the whole returned list. A null result, or data of any
     * other type, leaves the presenter untouched.
     */
    private val bookmarkActivityRequest = createCustomFragmentStarter(BookmarksResultContract()) { result ->
        val resultData = result?.data
        if (resultData is BookmarkResultData.NavigateTo) {
            presenter.removeBookmark(resultData.productModel)
        } else if (resultData is BookmarkResultData.Removed) {
            presenter.removeBookmarks(resultData.list)
        }
    }

    /**
     * This mirrors the bookmark launcher for quotes. NavigateTo removes one quote by id, Removed
     * removes a list, and anything else is ignored.
     */
    private val quotesActivityRequest = createCustomFragmentStarter(QuotesResultContract()) { result ->
        val resultData = result?.data
        if (resultData is QuotesResultData.NavigateTo) {
            presenter.removeQuote(resultData.quoteId)
        } else if (resultData is QuotesResultData.Removed) {
            presenter.removeQuotes(resultData.list)
        }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): ConstraintLayout {
        // Inflated with the fragment's own layoutInflater rather than the inflater argument. It is
        // not attached to parent, so the base class decides where the root goes.
        viewBinding = FEbookReaderBinding.inflate(layoutInflater, parent, false)
        return viewBinding.root
    }

    // Top offset of the computing web view; below a display cutout it is the cutout inset plus the top bar height.
    private fun calculateTopInset(): Int {
        val toolbarHeight = resources.getDimension(R.dimen.ebook_reader_web_view_top_margin).toInt()
        // Any failure while reading insets falls back to the fixed web view top margin dimension.
        return try {
            // Display cutout insets exist only on API 28 and up. rootWindowInsets can also be null
            // before the view is attached, and either case yields null here.
            val notchHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                viewBinding.container.rootWindowInsets?.displayCutout?.safeInsetTop
            } else null

            if (notchHeight != null) {
                val statusBarHeight = resources.getDimension(R.dimen.ebook_reader_top_bar_height).toInt()
                // For example, a 90px cutout inset plus a 56px top bar dimension gives a 146px top
                // offset.
                notchHeight + statusBarHeight
            } else {
                toolbarHeight
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            toolbarHeight
        }
    }

    private fun setupBottomMarginInsetListener() {
        viewBinding.apply {
            container.setBottomMarginInsetListener(
                bottomBar.viewBinding.ebookBottomBarContainer
            )
            // Read once at setup time. Later height changes made in updatePageIndicator to this
            // same toolbar container are not seen by the cutout callback below.
            val toolbarHeight = toolbar.viewBinding.container.layoutParams.height
            // Each cutout update is passed to the presenter together with the toolbar height
            // captured above.
            container.setBottomMarginInsetListener(
                bottomBar.viewBinding.ebookBottomBarContainer
            ) { cutoutInfo ->
                presenter.applyCutout(cutoutInfo, toolbarHeight)
            }
        }
    }

    private fun setupWebViewCallback() {
        viewBinding.contentWebView.setReaderContentWebViewCallback(this)
    }

    private fun setupOnClickListeners() {
        viewBinding.bottomBar.apply {
            // Each bottom bar callback simply delegates to the presenter. The seekbar callbacks
            // pass through the value they receive.
            onChaptersClickListener = { presenter.showTableOfContents() }
            onBookmarksClickListener = { presenter.showBookInfo() }
            onSelectionsClickListener = { presenter.showBookInfoDialog() }
            onStylesClickListener = { presenter.onStopReading() }
            onAboutClickListener = { presenter.onProductCardClicked() }
            onShareClickListener = { presenter.onShareButtonOnToolbarClicked() }
            onStartedMovingSeekbar = { presenter.setFontSize(it) }
            onStoppedMovingSeekbar = { presenter.trackPageJump(it) }
            onLinkPageClickListener = { presenter.savePosition() }
            // The presenter subscribes to the seekbar progress stream here, once per view
            // creation.
            presenter.subscribeForSeekbarProgressChanges(getSeekBarProgressChangesStream())
        }

        viewBinding.toolbar.apply {
            // Delegated to the host activity. If the fragment is not attached to an EbookActivity,
            // nothing happens.
            onBackClickListener = {
                getEbookActivity()?.onBackPressed()
            }
            // Qualified with the fragment label because inside toolbar.apply a bare viewBinding
            // would resolve to the toolbar's own binding.
            onMarkBookmarkClickListener = { this@EbookReaderFragment.viewBinding.contentWebView.getBookmarkTag() }
            onSearchClickListener = { getEbookActivity()?.showSearch() }
        }
    }

    override fun attachPresenter() {
        presenter.attachView(this)
    }

    /**
     * The web view callback is registered before the presenter is initialized, so web view events
     * can reach this fragment during initialization. Click wiring and inset listeners follow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebViewCallback()
        // Both models come from the host EbookActivity and are null when the host is not one.
        val bookmarkModel = getEbookActivity()?.bookmarkModel
        presenter.initialize(bookmarkModel, getEbookActivity()?.quoteModel)
        setupOnClickListeners()
        setupBottomMarginInsetListener()
    }

    override fun onBackPressed(): Boolean {
        return presenter.onBackPressed()
    }

    /**
     * Link clicks from the content web view reach the presenter as onPageLoadFinished with the
     * same href.
     */
    override fun onLinkClicked(href: String?) {
        presenter.onPageLoadFinished(href)
    }

    override fun setBackgroundColor(color: Int) {
        // The incoming value is used as a drawable or color resource id, not as a raw color int.
        viewBinding.container.setBackgroundResource(color)
    }

    override fun hideLoading() {
        showSnackbar(R.string.ebook_reader_loading_finished)
    }

    override fun showIdleUserPrompt() {
        showIdleUserDialog(childFragmentManager, requireContext()) {
            presenter.startIdleCountdown()
        }
    }

    override fun showLoading() {
        showSnackbar(R.string.ebook_reader_loading)
    }

    override fun toggleFullscreen() {
        // Hides the content behind the shimmer and adds the first-chapter placeholder.
        // onWebViewLoaded undoes both.
        showPlaceholders()
        viewBinding.firstChapterPlaceholder.visible()
    }

    override fun showChapter(productId: String) {
        startActivity(ProductDetailsActivity.createIntent(requireContext(), productId))
    }

    override fun showSettings() {
        showSnackbar(R.string.ebook_reader_error)
    }

    override fun showQuoteSaved(productId: String, title: String) {
        // Launched through the registered launcher, so the bookmark list result comes back to the
        // handler defined on bookmarkActivityRequest.
        bookmarkActivityRequest.launch(BookmarksListActivity.createIntent(requireContext(), productId, title, true))
    }

    override fun showEmptyState() {
        showSnackbar(R.string.ebook_reader_empty_state)
    }

    override fun openUrl(sectionHref: String) {
        viewBinding.contentWebView.loadSection(sectionHref)
    }

    override fun showPageUrl(url: String) {
        // Opens the URL with an ACTION_VIEW intent from the host activity. Nothing happens when
        // there is no activity.
        getEbookActivity()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showBookmarks() {
        viewBinding.contentWebView.showBookmarks()
    }

    override fun showStylePanel() {
        // Same shimmer setup as toggleFullscreen, but with the skeleton placeholder, which
        // onWebViewLoaded also hides.
        showPlaceholders()
        viewBinding.skeletonPlaceholder.visible()
    }

    override fun restoreScrollPosition() {
        // Shown under the tag dialog_styling, the tag that dismissStylePanel looks up. Once the
        // sheet is dismissed, the presenter applies the style change.
        EBookStylePanelBottomSheet.newInstance()
            .apply { setOnDismissListener { presenter.applyStyleChange() } }
            .show(childFragmentManager, "dialog_styling")
    }

    override fun showQuoteDetails(quoteModel: UsersQuoteModel) {
        startActivity(QuoteCardActivity.createIntent(requireContext(), quoteModel.quoteId, true))
    }

    override fun dismissStylePanel() {
        (childFragmentManager.findFragmentByTag("dialog_styling") as? DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun showQuotesError() {
        viewBinding.contentWebView.showQuotesError()
    }

    override fun setFontSizeProgress(fontSize: Int) {
        viewBinding.contentWebView.setFontSizeProgress(fontSize)
    }

    override fun onError(error: Throwable) {
        showSnackbar(R.string.ebook_reader_error)
    }

    override fun onDialogDismissed() {
        viewBinding.contentWebView.onDialogDismissed()
    }

    override fun showSelectionInfo() {
        showSnackbar(R.string.ebook_reader_selection_info)
    }

    override fun hideMenu() {
        showSnackbar(R.string.ebook_reader_menu_hidden)
    }

    override fun showReaderInfo() {
        showSnackbar(R.string.ebook_reader_info)
    }

    override fun showShareDialog(href: String, anchor: String) {
        viewBinding.contentWebView.loadSectionAnchor(href, anchor)
    }

    override fun showToast(email: String) {
        getEbookActivity()?.sendEmail(email)
    }

    override fun onBookmarksLoaded() {
        showSnackbar(R.string.ebook_reader_bookmarks_loaded)
    }

    override fun onBookmarksCleared() {
        showSnackbar(R.string.ebook_reader_bookmarks_cleared)
    }

    override fun onBookmarkDeleted() {
        viewBinding.toolbar.onToolbarShown()
    }

    override fun onBookmarkAdded() {
        viewBinding.toolbar.onToolbarHidden()
    }

    override fun highlightText(productId: String, title: String) {
        // Started through the quotes launcher, so removals made in the list come back to
        // quotesActivityRequest's handler.
        quotesActivityRequest.launch(QuotesListActivity.createIntent(requireContext(), productId, title, false))
    }

    override fun loadUserQuotes(): Single<String> {
        // Both of these streams come straight from the content web view. The presenter subscribes
        // to them through the view interface.
        return viewBinding.contentWebView.htmlContent
    }

    override fun quotesChanges(): Observable<UserQuoteTagModel> {
        return viewBinding.contentWebView.selectedText
    }

    override fun onTagsSaved() {
        showSnackbar(R.string.ebook_reader_tags_saved)
    }

    override fun onReaderReady() {
        // Copies the toolbar container's current constraints, pins the title's left edge to the
        // toolbar root and drops its right constraint. This leaves the title left-aligned instead
        // of held between two edges.
        ConstraintSet().apply {
            val constraintLayout = viewBinding.toolbar.viewBinding.container
            clone(constraintLayout)
            connect(
                R.id.ebookToolbarTitle,
                ConstraintSet.LEFT,
                R.id.ebookToolbarWithShadowRootView,
                ConstraintSet.LEFT,
                0
            )
            clear(R.id.ebookToolbarTitle, ConstraintSet.RIGHT)
            applyTo(constraintLayout)
        }
    }

    /**
     * For example, progressBarHeight 10 with a 56px top bar dimension gives the content web view a
     * top margin of 66px. The toolbar's left layout is pushed down by 10px, and the toolbar
     * container becomes separatorOffset plus 10 tall.
     */
    override fun updatePageIndicator(separatorOffset: Int, progressBarHeight: Int) {
        viewBinding.apply {
            val toolbarHeight = resources.getDimension(R.dimen.ebook_reader_top_bar_height).toInt()
            contentWebView.setTopMargin(progressBarHeight + toolbarHeight)
            toolbar.viewBinding.apply {
                leftLayout.setTopMargin(progressBarHeight)
                container.layoutParams.height = separatorOffset + progressBarHeight
            }
        }
    }

    override fun getComputingWebView(): ReaderComputingWebView? {
        // Returns null when the fragment has no context, so no view is created or added in that
        // case.
        val webView = context?.let { ReaderComputingWebView(it) } ?: return null
        webView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            startToStart = R.id.ebookReaderRootView
            endToEnd = R.id.ebookReaderRootView
            topToTop = R.id.ebookReaderRootView
            bottomToBottom = R.id.ebookReaderRootView
            // The top margin follows the cutout-aware offset from calculateTopInset, and the
            // bottom margin is a fixed dimension.
            val toolbarHeight = calculateTopInset()
            topMargin = toolbarHeight
            val navigationBarHeight = webView.dimensionPixelSize(R.dimen.ebook_reader_web_view_bottom_margin)
            bottomMargin = navigationBarHeight
        }
        // Added to the visible container but kept hidden, so it can take part in layout without
        // being shown to the reader.
        webView.invisible()
        viewBinding.container.addView(webView)
        return webView
    }

    override fun setComputingWebView(webView: ReaderComputingWebView) {
        // Only removes the view if the caller passes the same instance that getComputingWebView
        // added.
        viewBinding.container.removeView(webView)
    }

    override fun showQuotesRange(startPosition: String?, bookId: Int, startPageNumber: Int) {
        viewBinding.contentWebView.navigateToPosition(startPosition, bookId, startPageNumber)
    }

    override fun onWebViewLoaded() {
        with(viewBinding) {
            // Shimmer is stopped before its container is hidden, and the content web view is shown
            // last. This is the end state for both placeholder paths.
            shimmerContainer.stopShimmer()
            skeletonPlaceholder.gone()
            firstChapterPlaceholder.gone()
            shimmerContainer.gone()
            contentWebView.visible()
        }
    }

    override fun onPageChanged() {
        presenter.updateBookmarkProgress()
    }

    override fun close() {
        presenter.onResumeReading()
    }

    override fun refreshPage() {
        getEbookActivity()?.showChapters()
    }

    override fun closeBook() {
        getEbookActivity()?.finish()
    }

    /**
     * The presenter is cleared and destroyed before closeScope, so it is still resolvable during
     * its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.clearAll()
        presenter.onDestroy()
        closeScope()
    }

    override fun onStop() {
        super.onStop()
        presenter.onClose()
    }

    override fun onResume() {
        super.onResume()
        // The presenter resumes first, then the reader inside the content web view.
        presenter.onResume()
        viewBinding.contentWebView.resumeReader()
    }

    /**
     * Not part of the view interface. These public methods let code holding the fragment drive
     * presenter progress saving and resuming directly.
     */
    fun pauseReading() {
        presenter.saveQuotesProgressForPage()
    }

    fun saveReadingPosition() {
        presenter.saveQuotesProgressForCurrentPage()
    }

    fun resumeReading() {
        presenter.onResumeReading()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun loadContent(title: String) {
        viewBinding.toolbar.setTitle(title)
    }

    override fun loadQuotesPage(removedQuotesIds: ArrayList<String>): Single<String> {
        // The ids are handed to the web view. Its Single result carries back a string produced by
        // that removal.
        return viewBinding.contentWebView.removeQuotes(removedQuotesIds)
    }

    fun clearHighlights() {
        viewBinding.contentWebView.clearHighlights()
    }

    override fun onSyncCompleted() {
        showSnackbar(R.string.ebook_reader_sync_completed)
    }

    override fun openBookmark(bookmarkTagModel: BookmarkTagModel?) {
        presenter.addBookmarkWithTag(bookmarkTagModel)
    }

    fun reloadContent() {
        viewBinding.contentWebView.reloadContent()
    }

    override fun onContentReady() {
        getEbookActivity()?.dismissSelectableMenu()
    }

    override fun onProgressSaved(href: String, pageNumber: Int, charOffset: Int) {
        // Forwards the saved href, page number and character offset to the content web view's
        // navigateToPosition.
        viewBinding.contentWebView.navigateToPosition(href, pageNumber, charOffset)
    }

    override fun scrollToPosition(pageNumber: Int, charOffset: Int) {
        // Only the bottom bar's computation display is updated from these values.
        viewBinding.bottomBar.setComputationInfo(pageNumber, charOffset)
    }

    private fun showSnackbar(message: Int) {
        // The presenter's pair is split into duration and text color, and both go to
        // SnackbarHelper.applyColors. Requires an attached view and an EbookActivity host, since
        // requireView and the cast below throw otherwise.
        val (duration, textColor) = presenter.getToolbarColors()
        val anchorView =
            if ((requireActivity() as EbookActivity).isDarkModeActive()) null else viewBinding.bottomBar.getSnackbarAnchorLayout()
        val snackbar = SnackbarHelper.createSnackbar(requireView())
            .setAnchorView(anchorView)
            .setText(message)
        SnackbarHelper.applyColors(snackbar, duration, textColor)
            .show()
    }

    /**
     * Shared by toggleFullscreen and showStylePanel. The content is hidden and the shimmer started
     * until onWebViewLoaded reverses it.
     */
    private fun showPlaceholders() {
        with(viewBinding) {
            contentWebView.invisible()
            shimmerContainer.visible()
            shimmerContainer.startShimmer()
        }
    }
}
