/*
 * Shows the user's library as a paged list with a search field, filter options, filter chips,
 * sorting and a multi-select edit mode, and sends user actions to a presenter taken from this
 * fragment's Koin scope. The presenter answers through the view methods below to fill or clear the
 * list, swap placeholders, show snackbars and dialogs, or open other screens. onCreateView
 * inflates the binding; onActivityCreated then attaches the presenter, wires the search view,
 * filters, list and listeners, and requests the first load, and onResume reloads with the current
 * chips, filters and sort option. Most adapter changes go through postOnRootView, so they run on
 * the root view's message queue. onBackPressedAction is swapped while edit mode is open, so back
 * closes edit mode instead of going through the default handling.
 */
package com.velvaren.empikapp.ui.library.tabs.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FLibraryMainBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.extension.activate
import com.velvaren.empikapp.extension.convertDimenToPx
import com.velvaren.empikapp.extension.deactivate
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.isResultOk
import com.velvaren.empikapp.extension.registerClickForGroup
import com.velvaren.empikapp.extension.reveal
import com.velvaren.empikapp.extension.setMargin
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.model.common.LibraryItemProgressInfo
import com.velvaren.empikapp.model.common.LimitedSubscriptionCreditsInfo
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.ui.account.alluserslists.AllUsersListsActivity
import com.velvaren.empikapp.ui.account.regaincredits.RegainCreditDialog
import com.velvaren.empikapp.ui.account.regaincredits.bottomsheet.RegainCreditRulesBottomSheet
import com.velvaren.empikapp.ui.account.subscriptions.showNoAvailableSubscriptionDialog
import com.velvaren.empikapp.ui.audiobook.AudioBookPlayerActivity
import com.velvaren.empikapp.ui.audiobook.WifiDownloadSettingsPresenterView
import com.velvaren.empikapp.ui.basebottombar.findBottomBarAnimProvider
import com.velvaren.empikapp.ui.bookmarkslist.BookmarksListActivity
import com.velvaren.empikapp.ui.chapters.DownloadChaptersActivity
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.BaseTabFragment
import com.velvaren.empikapp.ui.common.CustomFragmentStarter
import com.velvaren.empikapp.ui.common.DownloadWithWifiOnlyDialogFactory
import com.velvaren.empikapp.ui.common.FragmentStarter
import com.velvaren.empikapp.ui.common.activitycontracts.DeviceLimitReachedResultContract
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.BaseDownloadableItem
import com.velvaren.empikapp.ui.common.createCustomFragmentStarter
import com.velvaren.empikapp.ui.common.createFragmentStarter
import com.velvaren.empikapp.ui.library.adapter.LibraryLimitsAdapter
import com.velvaren.empikapp.ui.library.adapter.LibraryRecyclerAdapter
import com.velvaren.empikapp.ui.library.adapter.csi.SwipeTouchListener
import com.velvaren.empikapp.ui.library.bookoptions.LibraryBookOptionsBottomSheet
import com.velvaren.empikapp.ui.library.tabs.ILibraryTabFragment
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.ui.quoteslist.QuotesListActivity
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorProductModel
import com.velvaren.empikapp.ui.reportproduct.reporterror.ReportErrorActivity
import com.velvaren.empikapp.util.lifecycleProperty
import com.velvaren.empikapp.view.audiobook.showAudioBookAlreadyCompletedDialog
import com.velvaren.empikapp.view.common.DividerDecorationItem
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderFactory
import com.velvaren.empikapp.view.filter.library.LibraryFilterChip
import com.velvaren.empikapp.view.filter.library.LibraryFilterChipsAdapter
import com.velvaren.empikapp.view.filter.library.LibraryFilterOption
import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption
import com.velvaren.norlenex.design.utils.HorizontalSpaceItemDecoration
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.VerticalOnlySwipeRefreshLayout
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalActionButtonType
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import com.velvaren.norlenex.design.views.bottomsheet.SelectOptionBottomSheetModal
import com.velvaren.norlenex.design.views.utils.kidsModeBackground
import com.velvaren.norlenex.design.views.utils.kidsModeDivider
import com.velvaren.norlenex.design.views.utils.kidsModeIcon
import com.velvaren.norlenex.design.views.utils.kidsModeProgress
import com.velvaren.norlenex.design.views.utils.kidsModeText
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.ui.bookmarklist.PdfBookmarkListActivity
import com.melsavia.empikebookreader.ebook.EbookActivity
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * Acts as the library presenter's view and as the Wi-Fi download settings view, and provides the
 * Koin scope its presenter is resolved from.
 */
class LibraryTabMainFragment :
    BaseTabFragment(),
    LibraryTabMainPresenterView,
    WifiDownloadSettingsPresenterView,
    KoinScopeComponent,
    ILibraryTabFragment {

    /**
     * The presenter delegate below reads this while the fragment is being constructed, so the
     * scope exists from then on; onDestroyView closes it.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Resolved from this fragment's own scope on first use, so it shares that scope's lifetime.
     */
    private val presenter: LibraryTabMainPresenter by scope.inject()
    /**
     * Resolved from the Koin context, not from the fragment scope; builds the empty-library,
     * no-results and no-downloads placeholders shown in libraryNoDataPlaceholder.
     */
    private val noDataPlaceholderFactory: NoDataPlaceholderFactory by inject()
    /**
     * Lazy because layoutInflater needs an attached fragment. The same instance backs the list,
     * the scroll listener's item count and every posted update.
     */
    private val adapter: LibraryRecyclerAdapter by lazy {
        LibraryRecyclerAdapter(layoutInflater)
    }
    /**
     * Pixel size of the dimension resource, applied as the margin of every error and feedback view
     * created below.
     */
    private val doubleMargin: Int by lazy { resources.getDimensionPixelSize(R.dimen.half_doubled_default_horizontal_margin) }

    /**
     * Created with no explicit looper, so it posts to the looper of the thread that builds the
     * fragment. It only carries the delayed search from showEmptyFilters, which the search query
     * listener cancels.
     */
    private val handler = Handler()

    /**
     * The list scroll listener added by the last initRecyclerView run, removed before a new one is
     * added.
     */
    private var libraryScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Sort order passed to every load, reload and search; applySortingOption is the only place
     * that changes it.
     */
    override var sortingOption: LibrarySortingOption = LibrarySortingOption.DEFAULT

    /**
     * Null before onCreateView sets it. Every method reads it through ?. or let, so a presenter
     * call that arrives without a view does nothing.
     */
    private var viewBinding: FLibraryMainBinding?
        by lifecycleProperty(this)

    /**
     * Current back handler, read by onBackPressed. By default it defers to the superclass; the
     * edit button replaces it, and closeEditMode puts the default back.
     */
    private var onBackPressedAction: (() -> Boolean) = {
        super.onBackPressed()
    }

    /**
     * First read in initRecyclerView, after onCreateView has set the binding, so the recycler view
     * it captures is non-null there; the cached instance is reused on later initRecyclerView runs.
     */
    private val swipeTouchListener: SwipeTouchListener by lazy {
        SwipeTouchListener(
            requireActivity(),
            viewBinding?.libraryRecyclerView
        )
    }

    /**
     * Registered when the fragment is constructed and launched by showRemoveConfirmation. Only an
     * OK result is forwarded; the extra string is null when the intent or the extra is missing.
     */
    private val allUserListActivityRequest: FragmentStarter = createFragmentStarter { result ->
        if (result.resultCode.isResultOk()) {
            presenter.onBookAddedToList(result.data?.getStringExtra("EXTRA_MESSAGE_ADDED_TO_LIST"))
        }
    }

    /**
     * Launched by showDeviceLimit. A null result from the contract is ignored; otherwise both
     * halves of the pair are passed on.
     */
    private val devicesLimitReachedActivityRequest: CustomFragmentStarter<SubscriptionLimitedDevices, ActivityResult<Pair<Boolean, String?>>> = createCustomFragmentStarter(
        DeviceLimitReachedResultContract()
    ) { result ->
        if (result != null) {
            presenter.onDeviceLimitResult(result.data.first, result.data.second)
        }
    }

    /**
     * Launched by showPlaybackError. Every result is forwarded, whatever the result code,
     * including a null intent.
     */
    private val pdfBookmarkListActivityRequest: FragmentStarter = createFragmentStarter { result ->
        presenter.onPdfBookmarkResult(result.resultCode, result.data)
    }

    /**
     * Declares the binding root's concrete type as the return type instead of View.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VerticalOnlySwipeRefreshLayout {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FLibraryMainBinding.inflate(layoutInflater, container, false)
        viewBinding = binding
        return binding.root
    }

    /**
     * Order matters here: the presenter is attached before any listener can call it, and the first
     * load runs only after the search view, filters and list are wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        attachPresenter(presenter, this)
        initSearchView()
        initFiltersView()
        initRecyclerView()
        setListeners()
        // If prepareFilterChips has not yet installed the chip adapter, getSelectedItems returns
        // an empty list here, so this first load runs with no chips selected.
        presenter.loadLibrary(getSelectedFilters(), getSelectedItems(), sortingOption)
        viewBinding?.let { binding ->
            activity?.let {
                // Hooks the toolbar into the bottom bar animation provider when the activity has
                // one; nothing happens otherwise.
                findBottomBarAnimProvider(it)?.attachToScroll(binding.libraryToolbar)
            }
        }
        // Set up last; its listener only triggers presenter.onRefresh after the presenter is
        // attached.
        initSwipeRefresh()
    }

    /**
     * Returns whatever the current action returns. In edit mode that is always true, after closing
     * edit mode.
     */
    override fun onBackPressed(): Boolean = onBackPressedAction()

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, so presenter-driven view calls after this point find a
        // null binding and do nothing.
        closeScope()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told about the resume before the reload, so it can update its state
        // before the list is requested again.
        presenter.onViewResumed()
        viewBinding?.let {
            // Forces both custom views to redraw after the fragment comes back.
            it.libraryFilterProductsView.invalidate()
            it.librarySearchView.invalidate()
        }
        // Reloads with the chips, filters and sort order currently shown, instead of the ones used
        // for the first load.
        presenter.reloadLibrary(getSelectedFilters(), getSelectedItems(), sortingOption)
        viewBinding?.libraryRecyclerView?.let { recyclerView ->
            activity?.let {
                // Lets the bottom bar provider re-bind to this list after the fragment resumes.
                findBottomBarAnimProvider(it)?.childResumed(recyclerView)
            }
        }
    }

    /**
     * Opens the error-report screen for the product, and skips it when the fragment has no
     * context.
     */
    override fun showReportProduct(reportErrorProductModel: ReportErrorProductModel) {
        context?.let { context ->
            startActivity(ReportErrorActivity.createIntent(context, reportErrorProductModel))
        }
    }

    /**
     * Same steps as the other error placeholders: it marks the tab inactive, redraws the list and
     * disables search. The retry action is passed only when retryNeeded is true, because
     * pickIfEnabled returns null otherwise.
     */
    override fun showLocalErrorPlaceholder(feedbackData: FeedbackData, retryNeeded: Boolean) {
        viewBinding?.let {
            setTabActive(false)
            postOnRootView {
                adapter.notifyDataSetChanged()
            }

            it.librarySearchView.deactivate()

            showFeedbackViews(
                feedbackData,
                pickIfEnabled(retryNeeded) { presenter.onRetryClicked() },
                it.libraryRootView,
                { onTabRefresh() }
            ).setMargin(doubleMargin)
        }
    }

    /**
     * Hides only the subscription-limit group; the list and placeholder stay as they are.
     */
    override fun showNoResults() {
        viewBinding?.libraryLimitGroup?.visibility = View.GONE
    }

    override fun clearList() {
        postOnRootView {
            adapter.clearItems()
        }
    }

    /**
     * Restores the normal layout and swipe behaviour, then resets back handling to the default.
     */
    override fun closeEditMode() {
        handleViewsForEditing(false)
        onBackPressedAction = {
            super.onBackPressed()
        }
    }

    /**
     * Opens the audiobook player for the model and skips it when the fragment has no context.
     */
    override fun openBookDetails(audioBookModel: BookModel) {
        context?.let { startActivity(AudioBookPlayerActivity.newIntent(it, audioBookModel)) }
    }

    /**
     * Opens the reader with the subscription availability fixed to NOT_AVAILABLE and false,
     * whatever the book's actual subscription state is.
     */
    override fun showBookPreview(bookModel: BookModel) {
        activity?.let {
            startActivity(
                EbookActivity.createIntent(
                    it,
                    bookModel,
                    ProductSubscriptionAvailability(SubscriptionAvailability.NOT_AVAILABLE, false)
                )
            )
        }
    }

    /**
     * Opens the reader at the given PDF bookmark; skipped when the fragment has no activity.
     */
    override fun openPdfBookmark(bookModel: BookModel, pdfReaderBookmark: PdfReaderBookmark) {
        activity?.let {
            startActivity(EbookActivity.createIntentForBookmark(it, bookModel, pdfReaderBookmark))
        }
    }

    /**
     * Sets the filter options on the filter view. Only when changeSearchQuery is true does it go
     * on to update offline mode and the edit button and run a new search.
     */
    override fun updateFilters(
        filterOptions: List<LibraryFilterOption>,
        changeSearchQuery: Boolean
    ) {
        viewBinding?.libraryFilterProductsView?.updateFilter(filterOptions)
        if (changeSearchQuery)
            onFiltersChanged()
    }

    /**
     * Same placeholder steps as showLocalErrorPlaceholder, but the retry action is always passed.
     */
    override fun showNoInternetErrorPlaceholder() {
        viewBinding?.let {
            setTabActive(false)
            postOnRootView {
                adapter.notifyDataSetChanged()
            }

            it.librarySearchView.deactivate()
            showNoInternetFeedbackViews(
                { presenter.onRetryClicked() },
                it.libraryRootView,
                { onTabRefresh() }
            ).setMargin(doubleMargin)
        }
    }

    /**
     * Confirming archives the whole list in one presenter call. The dialog is attached to the
     * activity's fragment manager, not the child manager.
     */
    override fun showConfirmArchivingMultiplePopup(libraryBookModels: List<LibraryBookModel>) {
        activity?.let { activity ->
            ConfirmDialog.createIconDialog(
                getString(R.string.library_confirm_archive_many_title),
                getString(R.string.library_confirm_archive_many_description),
                getString(R.string.archive),
                getString(R.string.close),
                true,
                R.drawable.dialog_icon_warning
            )
                .withConfirmCallback {
                    presenter.archiveBooks(libraryBookModels)
                }
                .show(activity.supportFragmentManager, "ARCHIVE_MANY_CONFIRMATION_TAG")
        }
    }

    /**
     * Shows the credit-regain rules bottom sheet in the child fragment manager; search is not
     * involved.
     */
    override fun showSearchView() {
        RegainCreditRulesBottomSheet().show(childFragmentManager, "LIBRARY_SUBSCRIPTION_DIALOG_TAG")
    }

    /**
     * Opens the chapter download screen for the book, not an options sheet.
     */
    override fun showBookOptions(libraryBookModel: LibraryBookModel) {
        context?.let {
            startActivity(DownloadChaptersActivity.createIntent(it, libraryBookModel.bookModel))
        }
    }

    /**
     * Uses the remove-confirmation strings; confirming calls restoreBook. The tag is the same one
     * the single-archive popup uses.
     */
    override fun showConfirmRestoringBookPopup(libraryBookModel: LibraryBookModel) {
        activity?.let { activity ->
            ConfirmDialog.createWithIconDefaults(
                getString(R.string.library_book_remove_confirm_title),
                null,
                getString(R.string.library_book_remove_confirm_button),
                getString(R.string.close)
            )
                .withConfirmCallback {
                    presenter.restoreBook(libraryBookModel)
                }
                .show(activity.supportFragmentManager, "ARCHIVE_CONFIRMATION_TAG")
        }
    }

    /**
     * Posted, so the progress update is applied after any list change that is already queued.
     */
    override fun refreshItemUserProgressState(productId: String, libraryItemProgressInfo: LibraryItemProgressInfo) {
        postOnRootView {
            adapter.refreshItemUserProgressState(productId, libraryItemProgressInfo)
        }
    }

    /**
     * Runs at once, not posted, so updates that are still queued are not yet part of the result;
     * returns null when no item has the product ID.
     */
    override fun getLibraryBookById(productId: String): LibraryBookModel? {
        return adapter.findItemByProductId(productId)
    }

    /**
     * Posted, so the item is replaced after any list change already queued.
     */
    override fun refreshItem(libraryBookModel: LibraryBookModel) {
        postOnRootView {
            adapter.refreshItem(libraryBookModel)
        }
    }

    /**
     * Confirming archives this one book; the do-not-show-again callback passes its value to
     * onArchiveChecked so the presenter can decide whether to ask next time.
     */
    override fun showConfirmArchivingPopup(libraryBookModel: LibraryBookModel) {
        activity?.let { activity ->
            ConfirmDialog.createWithIconDefaults(
                getString(R.string.library_book_archive_confirm_title),
                getString(R.string.library_book_archive_confirm_description),
                getString(R.string.archive),
                getString(R.string.close)
            )
                .withConfirmCallback {
                    presenter.archiveBook(libraryBookModel)
                }.withDoNotShowAgainCallback {
                    presenter.onArchiveChecked(it)
                }.show(activity.supportFragmentManager, "ARCHIVE_CONFIRMATION_TAG")
        }
    }

    /**
     * Makes the list visible again; the placeholder's state is not changed here.
     */
    override fun hideEmptyState() {
        viewBinding?.libraryRecyclerView?.reveal()
    }

    /**
     * Looks up the sheet by the tag showDownloadDialog uses, in the activity's fragment manager.
     * It returns null when no sheet is showing or the tagged fragment is of another type.
     */
    private fun findBookOptionsSheet(): LibraryBookOptionsBottomSheet? {
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(
            "LibraryBookOptionsBottomSheet"
        )
        return fragment as? LibraryBookOptionsBottomSheet
    }

    /**
     * Confirming calls removeChapters, like the e-book variant; both dialogs share the
     * LIBRARY_DIALOG_TAG tag in the child fragment manager.
     */
    override fun showRemoveAudiobookChaptersDialog(model: BookModel) {
        ConfirmDialog.createWithIconDefaults(
            getString(R.string.library_remove_book_confirm_message, model.title),
            null,
            getString(R.string.library_chapter_delete_confirm_button),
            getString(R.string.cancel)
        )
            .withConfirmCallback {
                presenter.removeChapters(model)
            }.show(childFragmentManager, "LIBRARY_DIALOG_TAG")
    }

    /**
     * Shows an error snackbar on the binding root; the message may be null, and nothing happens
     * without a view.
     */
    override fun showSnackbar(message: String?) {
        viewBinding?.let {
            showErrorSnackbar(it.root, message)
        }
    }

    /**
     * Uses the fragment's view, which is null once the view is destroyed.
     */
    override fun showGeneralError() {
        showErrorSnackbar(view, getString(R.string.error_handler_general))
    }

    /**
     * Shows the connection-error snackbar on the binding root; nothing happens without a view.
     */
    override fun showSnackbarFromRoot() {
        viewBinding?.let {
            showConnectionErrorSnackbar(it.root)
        }
    }

    /**
     * Shows the message as a plain snackbar on the root view.
     */
    override fun showProductTitle(message: String) {
        showMessageSnackbar(viewBinding?.libraryRootView, message)
    }

    /**
     * Posted, so the error state is set after any pending list update.
     */
    override fun notifyOnProductError(downloadId: String) {
        postOnRootView {
            adapter.setDownloadError(downloadId)
        }
    }

    /**
     * Goes through showCoverImage, which only shows a snackbar with the text.
     */
    override fun showUnknownError() {
        showCoverImage(getString(R.string.error_handler_general_unknown))
    }

    /**
     * This method and the next four each show a snackbar with one fixed string resource on the
     * fragment's view.
     */
    override fun showPermissionError() {
        createSnackbar(view).setMessageRes(R.string.error_handler_permission_description).show()
    }

    override fun showLoadError() {
        createSnackbar(view).setMessageRes(R.string.error_handler_loading_description).show()
    }

    override fun showSyncError() {
        createSnackbar(view).setMessageRes(R.string.error_handler_library_sync).show()
    }

    override fun showSyncErrorIgnored() {
        createSnackbar(view).setMessageRes(R.string.error_handler_library_sync_ignored).show()
    }

    override fun showActionFailedError() {
        createSnackbar(view).setMessageRes(R.string.error_handler_action_failed).show()
    }

    /**
     * Opens the bookmarks list for the product. requireContext throws if the fragment is detached.
     */
    override fun showAudioProgress(productId: String, title: String, audiobook: Boolean) {
        startActivity(
            BookmarksListActivity.createIntent(
                requireContext(),
                productId,
                title,
                audiobook
            )
        )
    }

    /**
     * Shows the generic error snackbar anchored to the list.
     */
    override fun showRecyclerMessage() {
        showGenericErrorSnackbar(viewBinding?.libraryRecyclerView)
    }

    /**
     * Shows a snackbar with the given text on the root view; several error methods reuse it.
     */
    override fun showCoverImage(message: String) {
        createSnackbar(viewBinding?.libraryRootView).setMessage(message).show()
    }

    /**
     * Covers the root with the loading overlay and hides any placeholder underneath it.
     */
    override fun showLoading() {
        viewBinding?.let {
            showLoadingOverlay(it.libraryRootView)
            it.libraryNoDataPlaceholder.hide()
        }
    }

    /**
     * Ends both loading indicators: it hides the progress bar and stops the swipe-refresh spinner
     * that initSwipeRefresh started.
     */
    override fun showProgress() {
        viewBinding?.let {
            it.libraryProgressBar.hide()
            it.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Runs the search 1500 ms later. It reads the query when it fires, not when it is posted, and
     * a query change before then cancels it through the handler.
     */
    override fun showEmptyFilters() {
        handler.postDelayed(
            {
                viewBinding?.librarySearchView?.let {
                    presenter.searchLibrary(it.query, getSelectedFilters(), getSelectedItems(), sortingOption)
                }
            }, 1500
        )
    }

    /**
     * Full reload with the current filters, chips and sort order; the error placeholders also pass
     * it as their refresh action.
     */
    override fun onTabRefresh() {
        presenter.loadLibrary(getSelectedFilters(), getSelectedItems(), sortingOption)
    }

    /**
     * Most filter, chip, sort and submit paths end here: it searches with the current query,
     * filters, chips and sort order, then hides the keyboard.
     */
    override fun hideFilters() {
        viewBinding?.librarySearchView?.let {
            presenter.searchLibrary(it.query, getSelectedFilters(), getSelectedItems(), sortingOption)
            hideKeyboard(activity)
        }
    }

    /**
     * Scrolls the list to the top and expands the toolbar.
     */
    override fun reloadTab() {
        viewBinding?.let {
            it.libraryRecyclerView.smoothScrollToPosition(0)
            it.libraryToolbar.setExpanded(true)
        }
    }

    /**
     * The action is handed to the search view together with the visibility flag; it may be null.
     */
    override fun setClearSearchIconVisibility(show: Boolean, action: (() -> Unit)?) {
        viewBinding?.librarySearchView?.setButtonVisibility(show, action)
    }

    /**
     * Builds a new limits adapter each time it is called. Clicking a row or the limit group both
     * reach onLimitInfoClicked.
     */
    override fun showSubscriptionLimit(limitedSubscriptionCreditsInfo: List<LimitedSubscriptionCreditsInfo>) {
        viewBinding?.let {
            val limitInfoAdapter = LibraryLimitsAdapter {
                presenter.onLimitInfoClicked()
            }
            limitInfoAdapter.setItems(limitedSubscriptionCreditsInfo)
            viewBinding?.gridRecycler?.apply {
                this.adapter = limitInfoAdapter
                // Plain vertical list for the limit rows.
                layoutManager =
                    LinearLayoutManager(
                        this@LibraryTabMainFragment.context
                    )
            }
            it.libraryLimitGroup.run {
                visibility = View.VISIBLE
                registerClickForGroup { presenter.onLimitInfoClicked() }
            }
        }
    }

    /**
     * Makes the search, filter, title, edit and chip views visible; the list and placeholder are
     * left as they are.
     */
    override fun showEmptyState() {
        viewBinding?.let {
            it.librarySearchView.show()
            it.libraryFilterProductsView.show()
            it.libraryProductsEditTitle.show()
            it.libraryEditButton.show()
            it.libraryFilterChips.show()
            it.libraryProductsTitle.show()
            it.libraryProductsEditBackIcon.show()
        }
    }

    /**
     * Same steps as the other error placeholders, with the technical-break views and an
     * always-present retry action.
     */
    override fun showTechnicalBreakPlaceholder() {
        viewBinding?.let {
            setTabActive(false)
            postOnRootView {
                adapter.notifyDataSetChanged()
            }
            it.librarySearchView.deactivate()
            showTechnicalBreakViews(
                { presenter.onRetryClicked() },
                it.libraryRootView,
                { onTabRefresh() }
            ).setMargin(doubleMargin)
        }
    }

    /**
     * Same steps as the other error placeholders, with the feedback data passed to the
     * no-server-connection views.
     */
    override fun showNoServerConnectionErrorPlaceholder(feedbackData: FeedbackData) {
        viewBinding?.let {
            setTabActive(false)
            postOnRootView {
                adapter.notifyDataSetChanged()
            }
            it.librarySearchView.deactivate()
            showNoServerConnectionViews(
                feedbackData,
                { presenter.onRetryClicked() },
                it.libraryRootView,
                { onTabRefresh() }
            ).setMargin(doubleMargin)
        }
    }

    /**
     * Same steps as the other error placeholders; the error code goes to the server error views.
     */
    override fun showServerErrorPlaceholder(errorCode: Int) {
        viewBinding?.let {
            setTabActive(false)
            postOnRootView {
                adapter.notifyDataSetChanged()
            }
            it.librarySearchView.deactivate()
            showServerErrorViews(
                errorCode,
                { presenter.onRetryClicked() },
                it.libraryRootView,
                { onTabRefresh() }
            ).setMargin(doubleMargin)
        }
    }

    /**
     * The options list is passed as both the first and second arguments. Both changing an option
     * and dismissing the sheet report first() to the presenter, so the dismiss sends the choice
     * once more; the dismiss callback also closes the sheet with state loss allowed.
     */
    override fun showSortingChooser(options: List<BottomSheetModalOption>) {
        activity?.let { activity ->
            SelectOptionBottomSheetModal.create(
                options,
                options,
                R.string.library_order,
                BottomSheetModalActionButtonType.NORMAL,
                R.string.library_order_choose,
                isKidsModeEnabled()
            ).apply {
                setOnDismissCallback {
                    presenter.onSortingSelected(first())
                    this@apply.dismissAllowingStateLoss()
                }
                onOptionsChangedListener = {
                    presenter.onSortingSelected(first())
                }
            }.show(activity.supportFragmentManager, "SelectOptionBottomSheet")
        }
    }

    /**
     * Marks the tab active, shows the no-results placeholder in place of the list through
     * showRecyclerView, and keeps search enabled so the user can change the query.
     */
    override fun showNoResultsText() {
        viewBinding?.let {
            setTabActive(true)
            postOnRootView {
                adapter.notifyDataSetChanged()
            }
            noDataPlaceholderFactory.showNoResults(it.libraryNoDataPlaceholder, isKidsModeEnabled())
            showRecyclerView()
            it.librarySearchView.activate()
        }
    }

    /**
     * Same steps as showNoResultsText, with the no-downloads placeholder.
     */
    override fun showNoDownloadedProductsText() {
        viewBinding?.let {
            setTabActive(true)
            postOnRootView {
                adapter.notifyDataSetChanged()
            }
            noDataPlaceholderFactory.showNoDownloadedProducts(it.libraryNoDataPlaceholder, isKidsModeEnabled())
            showRecyclerView()
            it.librarySearchView.activate()
        }
    }

    /**
     * Banner visibility is read before showBanner. The list is flung up by 1200 px/s only when the
     * banner was not yet visible, that is, on the first selection. The count is both the plural
     * quantity and the format argument, so 3 selects the plural form with 3 in it.
     */
    private fun showSelectedCount(size: Int) {
        viewBinding?.let {
            val scrolling =
                it.libraryEditBottomBanner.isBannerVisible()
            it.libraryEditBottomBanner.showBanner(resources.getQuantityString(R.plurals.book_selected, size, size))
            if (!scrolling)
                it.libraryRecyclerView.fling(0, 1200)
        }
    }

    /**
     * Shows the not-available text as a snackbar through showCoverImage.
     */
    override fun showNotAvailableMessage() {
        showCoverImage(
            getString(R.string.library_audiobook_msg_not_available)
        )
    }

    /**
     * Posted, so the removal happens after any pending list update.
     */
    override fun notifyProductDeleted(productId: String) {
        postOnRootView { adapter.removeProduct(productId) }
    }

    /**
     * Shows the download-limit text as a snackbar through showCoverImage.
     */
    override fun showDownloadLimitError() {
        showCoverImage(getString(R.string.library_item_msg_download_limit))
    }

    /**
     * Shows the delete-failed text as a snackbar through showCoverImage.
     */
    override fun showDeleteError() {
        showCoverImage(getString(R.string.library_item_msg_delete_failed))
    }

    /**
     * Unlike the no-results placeholders, this one is clickable and leads to
     * onEmptyPlaceholderClicked, and search is turned off.
     */
    override fun showEmptyMode(showSubtitle: Boolean) {
        viewBinding?.let {
            setTabActive(true)
            postOnRootView {
                adapter.notifyDataSetChanged()
            }

            noDataPlaceholderFactory.showEmptyLibrary(it.libraryNoDataPlaceholder, isKidsModeEnabled(), showSubtitle) {
                presenter.onEmptyPlaceholderClicked()
            }
            showRecyclerView()
            it.librarySearchView.deactivate()
        }
    }

    /**
     * Shows the options sheet on the activity's fragment manager under the tag
     * findBookOptionsSheet searches for. The presenter is the sheet's callback, so sheet actions
     * go straight to it.
     */
    override fun showDownloadDialog(
        libraryBookModel: LibraryBookModel,
        audiobook: Boolean,
        fromBookOptions: Boolean,
        hasCover: Boolean
    ) {
        activity?.let { activity ->
            LibraryBookOptionsBottomSheet.newInstance(libraryBookModel, audiobook, fromBookOptions, hasCover).apply {
                callback = presenter
            }
                .show(activity.supportFragmentManager, "LibraryBookOptionsBottomSheet")
        }
    }

    /**
     * Same as the audiobook variant with the chapter-delete message; confirming calls
     * removeChapters.
     */
    override fun showRemoveEbookChaptersDialog(model: BookModel) {
        ConfirmDialog.createWithIconDefaults(
            getString(R.string.library_chapter_delete_confirm_message, model.title),
            null,
            getString(R.string.library_chapter_delete_confirm_button),
            getString(R.string.cancel)
        )
            .withConfirmCallback {
                presenter.removeChapters(model)
            }.show(childFragmentManager, "LIBRARY_DIALOG_TAG")
    }

    /**
     * Starts with an empty second list. Dismissing passes the sheet to onFilterOptionsChanged,
     * while each change passes the original options and the sheet to onFilterOptionsSelected.
     */
    override fun showFilterChooser(options: List<BottomSheetModalOption>) {
        activity?.let { activity ->
            SelectOptionBottomSheetModal.create(
                options,
                emptyList(),
                R.string.library_category_header,
                BottomSheetModalActionButtonType.NORMAL,
                R.string.library_category_choose,
                isKidsModeEnabled()
            ).apply {
                setOnDismissCallback {
                    presenter.onFilterOptionsChanged(this)
                }
                onOptionsChangedListener = {
                    presenter.onFilterOptionsSelected(options, this)
                }
            }.show(activity.supportFragmentManager, "SelectOptionBottomSheet")
        }
    }

    /**
     * The view changes happen at once, but the items are set on the adapter in a posted action, so
     * the list may be visible briefly with its old items.
     */
    override fun populateLibraryList(models: List<BaseDownloadableItem>, changeSearchQuery: Boolean) {
        viewBinding?.let {
            setTabActive(true)
            it.libraryRecyclerView.show()
            // Removes the click action showEmptyMode may have set on the placeholder.
            it.libraryNoDataPlaceholder.setOnPlaceholderClicked(null)
            it.libraryNoDataPlaceholder.hide()
            it.librarySearchView.activate()
            postOnRootView {
                adapter.setLibraryItems(models, changeSearchQuery)
            }
        }
    }

    /**
     * Does nothing when the options sheet is not showing.
     */
    override fun updateBookOptions(libraryBookModel: LibraryBookModel) {
        findBookOptionsSheet()?.updateBookOptions(libraryBookModel)
    }

    /**
     * Passes show to the kids-mode styling helper of each background, progress, icon, divider and
     * title view.
     */
    override fun setEmptyViewVisible(show: Boolean) {
        viewBinding?.let {
            it.root.kidsModeBackground(show)
            it.libraryRootView.kidsModeBackground(show)
            it.libraryProgressBar.kidsModeProgress(show)
            it.libraryToolbar.kidsModeBackground(show)
            it.libraryLimitInfoBadge.kidsModeIcon(show)
            it.libraryLimitDivider.kidsModeDivider(show)
            it.libraryProductsTitle.kidsModeText(show)
            it.libraryProductsEditTitle.kidsModeText(show)
            it.libraryProductsEditBackIcon.kidsModeIcon(show)
            it.libraryCloseEditButton.kidsModeIcon(show)
            it.libraryEditButton.kidsModeIcon(show)
        }
    }

    /**
     * Submitting searches and drops focus, and typing reports the query and cancels any delayed
     * search.
     */
    private fun initSearchView() {
        viewBinding?.librarySearchView?.apply {
            setSearchSubmitListener { _ ->
                hideFilters()
                clearFocus()
            }
            setSearchQueryChangedListener { query ->
                handler?.removeCallbacksAndMessages(null)
                presenter.onSearchQueryChanged(query)
            }
            // Reports the search field's active state on each change.
            setSearchIsActiveListener {
                presenter.onSearchActiveChanged(it)
            }
        }
    }

    /**
     * Sends filter removals and the filter and sort button clicks to the presenter.
     */
    private fun initFiltersView() {
        viewBinding?.libraryFilterProductsView?.apply {
            setOnFilterRemovedListener {
                presenter.onFilterRemoved(it)
            }
            setOnFilterButtonClickedListener {
                presenter.onFilterButtonClicked()
            }
            setOnSortingButtonClickedListener {
                presenter.onSortingButtonClicked()
            }
            // Always shows DEFAULT on the view; the sortingOption field keeps its value.
            setSortingOption(LibrarySortingOption.DEFAULT)
        }
    }

    /**
     * Pushes the current filters back to the view; isEnabled becomes changeSearchQuery, so true
     * also runs onFiltersChanged and a new search.
     */
    override fun setSearchEnabled(isEnabled: Boolean) {
        updateFilters(getSelectedFilters().toList(), isEnabled)
    }

    /**
     * Makes the progress bar visible, the opposite of showProgress.
     */
    override fun hideProgressBar() {
        viewBinding?.libraryProgressBar?.show()
    }

    /**
     * Does nothing when the options sheet is not showing.
     */
    override fun hideBookOptions() {
        findBookOptionsSheet()?.hideBookOptions()
    }

    /**
     * Does nothing when the options sheet is not showing.
     */
    override fun dismissBookOptions() {
        findBookOptionsSheet()?.dismissBookOptions()
    }

    /**
     * Shows the no-data placeholder and hides the list; the no-results, no-downloads and
     * empty-mode methods call it after filling the placeholder.
     */
    private fun showRecyclerView() {
        viewBinding?.let {
            it.libraryNoDataPlaceholder.show()
            it.libraryRecyclerView.hide()
        }
    }

    /**
     * Does nothing when the options sheet is not showing.
     */
    override fun refreshBookOptions(libraryBookModel: LibraryBookModel) {
        findBookOptionsSheet()?.refreshBookOptions(libraryBookModel)
    }

    /**
     * Opens product details on the messages entry point.
     */
    override fun showMessage(productId: String) {
        startActivity(ProductDetailsActivity.createMessagesIntent(requireContext(), productId))
    }

    /**
     * Opens the product details screen for the ID.
     */
    override fun openProductDetails(productId: String) {
        startActivity(ProductDetailsActivity.createIntent(requireContext(), productId))
    }

    /**
     * Opens product details on the audiobook rating entry point.
     */
    override fun openProductReviews(productId: String) {
        startActivity(ProductDetailsActivity.createIntentToRateTheAudiobook(requireContext(), productId))
    }

    /**
     * Opens the main activity on the search tab.
     */
    override fun openSearch() {
        startActivity(MainActivity.createIntent(requireContext(), MenuTab.SEARCH))
    }

    /**
     * true calls cleanSwipe; false, the default, clears the actions of the archive, restore and
     * side swipe layouts. Edit mode passes its own flag, and initRecyclerView uses the default.
     */
    private fun setSwipeEnabled(swipe: Boolean = false) {
        swipeTouchListener.run {
            if (swipe) {
                cleanSwipe()
            } else {
                cleanSwipeActions(
                    R.id.archive_action_layout,
                    R.id.restore_action_layout,
                    R.id.side_swipe_layout
                )
            }
        }
    }

    /**
     * Builds a new layout manager and adds the touch listener, scroll listener, divider and bottom
     * bar hook each time it runs, replacing the listeners and divider from an earlier run.
     */
    private fun initRecyclerView() {
        // Runs on the first setup and again on each handleNewIntent, so every listener and
        // decoration is removed before it is added again.
        viewBinding?.libraryRecyclerView?.let {
            val layoutManager =
                LinearLayoutManager(context)
            it.layoutManager = layoutManager
            it.adapter = this.adapter
            // Sets the front and back layouts that swipe, and the delete option as a clickable
            // view; it is the same cached listener on every run.
            with(swipeTouchListener) {
                setSwipeOptionViews(
                    R.id.front_swipe_layout,
                    R.id.back_swipe_layout
                )
                setClickableViews(R.id.delete_option_layout)
            }
            // Starts in the non-edit swipe state; handleViewsForEditing changes it later.
            setSwipeEnabled()
            // Removed first so that repeated runs leave only one touch listener on the list.
            it.removeOnItemTouchListener(swipeTouchListener)
            it.addOnItemTouchListener(
                swipeTouchListener
            )
            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            libraryScrollListener?.let { old -> it.removeOnScrollListener(old) }
            it.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Read on every scroll event, so checking the OFFLINE chip stops paging
                        // without rebuilding the listener.
                        val active = getSelectedItems().contains(LibraryFilterChip.OFFLINE)
                        // Paging check: with 20 items and a last visible position of 19, 19 >= 19
                        // asks for more at the end. Otherwise a first visible position of 0 or 1
                        // asks for earlier items. A first or last position of -1 means nothing is
                        // visible, so an empty list asks for neither. Because it fires on each
                        // scroll event, the presenter can get repeated calls while the list stays
                        // at an edge.
                        if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1 &&
                            layoutManager.findFirstVisibleItemPosition() != -1 &&
                            !active
                        ) {
                            presenter.onEndReached()
                        } else if (layoutManager.findFirstVisibleItemPosition() <= 1 &&
                            layoutManager.findLastVisibleItemPosition() != -1 &&
                            !active
                        ) {
                            presenter.onStartReached()
                        }
                    }
                }.also { listener -> libraryScrollListener = listener }
            )
            // Walks from the last index down to 0, so removing one entry does not shift the
            // indices still to be checked; only DividerDecorationItem entries are removed.
            for (index in it.itemDecorationCount - 1 downTo 0) {
                if (it.getItemDecorationAt(index) is DividerDecorationItem) it.removeItemDecorationAt(index)
            }
            // Adds a single divider styled for the current kids-mode state.
            it.addItemDecoration(
                DividerDecorationItem(
                    requireContext(), R.dimen.left_right_margin, isKidsMode = isKidsModeEnabled()
                )
            )
            // Hooks the list into the bottom bar animation provider when the activity has one.
            activity?.let { activity ->
                findBottomBarAnimProvider(activity)?.attachToScroll(it)
            }
        }
        // Routes adapter callbacks to the presenter; item clicks go through
        // onBookOptionsRequested, and selection changes update the edit banner.
        adapter.run {
            // The adapter has its own end and start callbacks, so the presenter can hear about an
            // edge both from here and from the scroll listener.
            setOnEndReachedListener {
                presenter.onEndReached()
            }
            setOnStartReachedListener {
                presenter.onStartReached()
            }
            setOnDownloadClickListener {
                presenter.onDownloadItemClicked(it)
            }
            setOnItemClickListener {
                onBookOptionsRequested(it)
            }
            setOnItemOptionsClickListener { libraryBookModel, _ ->
                presenter.requestBookOptions(libraryBookModel)
            }
            setOnItemLongClickListener { libraryBookModel, _ ->
                presenter.onBookLongClicked(libraryBookModel)
            }
            setOnPreviewClickListener {
                presenter.onBookPreviewRequested(it)
            }
            setOnDownloadRequestListener {
                presenter.onBookDownloadRequested(it)
            }
            setOnPauseClickListener {
                presenter.onBookPauseRequested(it)
            }
            setOnResumeClickListener {
                presenter.onBookResumeRequested(it)
            }
            setOnCancelClickListener {
                presenter.onBookCancelRequested(it)
            }
            setOnRemoveClickListener {
                presenter.onBookRemoveRequested(it)
            }
            setOnAddToQueue {
                presenter.onAddToQueue(it)
            }
            setOnRemoveFromQueue {
                presenter.onRemoveFromQueue(it)
            }
            setOnMarkAsCompleted {
                presenter.onMarkAsCompleted(it)
            }
            setOnMarkAsNotCompleted {
                presenter.onMarkAsNotCompleted(it)
            }
            // Shows the size of the selected list in the edit banner.
            setOnSelectionChangedListener { itemList ->
                showSelectedCount(itemList.size)
            }
            setOnSelectListener {
                presenter.onBookSelected(it)
            }
            // Locks swipe on the row at index while it is selected and unlocks it when it is
            // deselected.
            setOnSwipeLockListener { isSelected, index ->
                if (isSelected)
                    swipeTouchListener.onBookSelectedAt(index)
                else
                    swipeTouchListener.onBookDeselectedAt(index)
            }
        }
    }

    /**
     * Forwards a row click to the presenter as a library item click.
     */
    private fun onBookOptionsRequested(libraryBookModel: LibraryBookModel) {
        presenter.onLibraryItemClicked(libraryBookModel)
    }

    /**
     * Starts in non-edit mode. The edit button opens edit mode and makes back close it and report
     * the press as handled by returning true.
     */
    private fun setListeners() {
        viewBinding?.let {
            handleViewsForEditing(false)
            it.libraryEditButton.setOnClickAction {
                handleViewsForEditing(true)
                onBackPressedAction = {
                    closeEditMode()
                    true
                }
            }

            // The close button and the back icon both leave edit mode the same way.
            it.libraryCloseEditButton.setOnClickAction {
                closeEditMode()
            }

            it.libraryProductsEditBackIcon.setOnClickAction {
                closeEditMode()
            }

            // Sends the adapter's current selection to the presenter when the banner icon is
            // tapped.
            it.libraryEditBottomBanner.setIconListener {
                presenter.onEditConfirmed(adapter.getSelectedItems())
            }
        }
    }

    /**
     * Swaps the default and edit app bars, the title, the edit button, the filters and the chips,
     * and switches the adapter's edit mode in a posted action. Swipe follows the same flag.
     */
    private fun handleViewsForEditing(enabled: Boolean) {
        viewBinding?.let {
            it.libraryProductsTitle.setVisible(!enabled)
            it.libraryEditButton.setVisible(!enabled)
            it.libraryFilterProductsView.setVisible(!enabled)
            it.libraryFilterChips.setVisible(!enabled)
            it.libraryEditAppBar.setVisible(enabled)
            it.libraryDefaultAppBar.setVisible(!enabled)
            postOnRootView {
                adapter.setEditMode(enabled)
            }
            // The banner is hidden only when leaving edit mode; on entry, showSelectedCount shows
            // it once something is selected.
            if (!enabled) {
                it.libraryEditBottomBanner.hideBanner()
            }
            (activity as MainActivity).setBottomBarVisible(!enabled && !isKidsModeEnabled())

            setSwipeEnabled(enabled)
        }
    }

    /**
     * The spinner is set to refreshing before the presenter is asked to refresh; showProgress
     * turns it off.
     */
    private fun initSwipeRefresh() {
        viewBinding?.apply {
            refreshLayout?.setOnRefreshListener {
                refreshLayout.isRefreshing = true
                presenter.onRefresh()
            }
        }
    }

    /**
     * Removes decorations from index 0 until none are left, so repeated calls keep one spacing
     * decoration. A new chip adapter is built on each call, which drops any earlier checked state
     * and starts with ALL checked.
     */
    override fun prepareFilterChips(chips: List<LibraryFilterChip>) {
        viewBinding?.libraryFilterChips?.apply {
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(
                HorizontalSpaceItemDecoration(
                    context.convertDimenToPx(R.dimen.half_doubled_default_horizontal_margin),
                    context.convertDimenToPx(R.dimen.half_doubled_default_horizontal_margin),
                    context.convertDimenToPx(R.dimen.half_default_base_vertical_margin)
                )
            )
            adapter = LibraryFilterChipsAdapter().apply {
                submitList(chips)
                setInitiallyCheckedChip(LibraryFilterChip.ALL)
                // On a click, exclusivity is applied only when the chip ended up checked. The
                // presenter then gets the clicked chip and the checked chips, and a search
                // follows. For example, with ALL checked, checking IN_PROGRESS clears ALL and
                // FINISHED, so the checked list is [IN_PROGRESS].
                setClickListener { clickedChip ->
                    if (clickedChip.isChecked) {
                        applyChipSelection(this, clickedChip)
                    }
                    presenter.onChipSelectionChanged(
                        clickedChip, chips.filter { value -> value.isChecked }
                    )
                    onFiltersChanged()
                }
            }
        }
    }

    /**
     * Offline mode is sent to the adapter in a posted action, the edit button is hidden while
     * ARCHIVED is checked, and then the search runs.
     */
    private fun onFiltersChanged() {
        postOnRootView {
            adapter.setOfflineMode(getSelectedItems().contains(LibraryFilterChip.OFFLINE))
        }
        viewBinding?.libraryEditButton?.setVisible(!getSelectedItems().contains(LibraryFilterChip.ARCHIVED))
        hideFilters()
    }

    // Runs the action after the pending layout pass of the root view.
    private fun postOnRootView(action: () -> Unit) {
        viewBinding?.libraryRootView?.post { action() }
    }

    /**
     * Returns null when disabled, so the retry action is passed only when wanted.
     */
    private fun pickIfEnabled(enabled: Boolean, action: () -> Unit): (() -> Unit)? =
        if (!enabled) null else action

    /**
     * Rules: ALL clears every other chip; ONLY_MINE clears only ALL; IN_PROGRESS and FINISHED
     * clear each other; OFFLINE and ARCHIVED clear each other, and each clears ALL. Any other chip
     * changes nothing. For example, checking OFFLINE while ARCHIVED is checked leaves OFFLINE
     * checked and clears ARCHIVED and ALL.
     */
    private fun applyChipSelection(adapter: LibraryFilterChipsAdapter, chip: LibraryFilterChip) {
        when (chip) {
            LibraryFilterChip.ALL -> {
                adapter.uncheckAllExcept(chip)
            }

            LibraryFilterChip.ONLY_MINE -> adapter.uncheckChips(LibraryFilterChip.ALL)
            LibraryFilterChip.IN_PROGRESS -> {
                adapter.uncheckChips(
                    LibraryFilterChip.ALL,
                    LibraryFilterChip.FINISHED
                )
            }

            LibraryFilterChip.FINISHED -> {
                adapter.uncheckChips(
                    LibraryFilterChip.ALL,
                    LibraryFilterChip.IN_PROGRESS
                )
            }

            LibraryFilterChip.OFFLINE,
            LibraryFilterChip.ARCHIVED -> {
                adapter.uncheckChips(
                    LibraryFilterChip.ALL,
                    if (chip == LibraryFilterChip.OFFLINE) LibraryFilterChip.ARCHIVED else LibraryFilterChip.OFFLINE
                )
            }

            else -> Unit
        }
    }

    /**
     * The data is not used; the same connection snackbar is shown on the root every time.
     */
    override fun showConnectionError(data: ConnectionErrorData?) {
        viewBinding?.let {
            showConnectionErrorSnackbar(it.root)
        }
    }

    /**
     * Forwards the availability change to the presenter unchanged.
     */
    override fun onProductAvailabilityChanged(
        isAvailable: Boolean,
        productId: String,
        mediaFormat: MediaFormat
    ) {
        presenter.onProductAvailabilityChanged(isAvailable, productId, mediaFormat)
    }

    /**
     * Shows the Wi-Fi-only dialog only when both a context and a fragment manager are present;
     * otherwise neither action runs.
     */
    override fun showWifiDownloadDialog(confirmAction: () -> Unit, cancelAction: () -> Unit) {
        context?.let { context ->
            fragmentManager?.let {
                DownloadWithWifiOnlyDialogFactory.show(context, confirmAction, cancelAction, it)
            }
        }
    }

    /**
     * Returns an empty list when the chip adapter is not installed yet, or when there is no view;
     * otherwise a mutable copy of the checked chips.
     */
    override fun getSelectedItems(): List<LibraryFilterChip> =
        (viewBinding?.libraryFilterChips?.adapter as? LibraryFilterChipsAdapter)
            ?.getCheckedChips()?.toMutableList() ?: mutableListOf()

    /**
     * Returns an empty set when there is no view.
     */
    override fun getSelectedFilters(): Set<LibraryFilterOption> =
        viewBinding?.libraryFilterProductsView?.getSelectedFilters()
            ?: linkedSetOf()

    /**
     * The message is not used; the row is marked with a download error, as in
     * notifyOnProductError.
     */
    override fun onDownloadErrorEvent(downloadId: String, message: String) {
        postOnRootView {
            adapter.setDownloadError(downloadId)
        }
    }

    /**
     * Posted, so the rows are removed after any pending update.
     */
    override fun deleteItems(libraryBookModels: List<LibraryBookModel>) {
        postOnRootView {
            adapter.removeItems(libraryBookModels)
        }
    }

    /**
     * Posted, so the row is removed after any pending update.
     */
    override fun deleteItem(libraryBookModel: LibraryBookModel) {
        postOnRootView {
            adapter.removeItem(libraryBookModel)
        }
    }

    /**
     * The snackbar is shown inside the same posted action, after the row has been marked.
     */
    override fun onDownloadNoInternetEvent(downloadId: String) {
        postOnRootView {
            adapter.setDownloadError(downloadId)
            showSnackbarFromRoot()
        }
    }

    /**
     * The result comes back to onDeviceLimitResult through devicesLimitReachedActivityRequest.
     */
    override fun showDeviceLimit(subscriptionLimitedDevices: SubscriptionLimitedDevices) {
        devicesLimitReachedActivityRequest.launch(subscriptionLimitedDevices)
    }

    /**
     * Posted; marks the download as aborted in the adapter.
     */
    override fun onDownloadAbortedEvent(downloadId: String) {
        postOnRootView {
            adapter.setDownloadAborted(downloadId)
        }
    }

    /**
     * Posted; passes the completed model to the adapter with the download ID.
     */
    override fun onDownloadCompletedEvent(downloadId: String, libraryBookModel: LibraryBookModel) {
        postOnRootView {
            adapter.onDownloadCompleted(downloadId, libraryBookModel)
        }
    }

    /**
     * Posted; hides the download-link progress for the product.
     */
    override fun hideGetDownloadLinkProgress(productId: String) {
        postOnRootView {
            adapter.hideDownloadLinkProgress(productId)
        }
    }

    /**
     * Confirming retries the download with the same ID; the message comes from the caller.
     */
    override fun showDownloadErrorPopup(downloadId: String, message: String) {
        ConfirmDialog.createWithIconDefaults(
            getString(R.string.error_handler_title),
            message,
            getString(R.string.alert_try_again)
        )
            .withConfirmCallback {
                presenter.retryDownload(downloadId)
            }
            .show(childFragmentManager, "LIBRARY_DIALOG_TAG")
    }

    /**
     * Opens the quotes list for the product, passing the annotation flag.
     */
    override fun updateBookStatus(productId: String, title: String, isAnnotation: Boolean) {
        startActivity(QuotesListActivity.createIntent(requireContext(), productId, title, isAnnotation))
    }

    /**
     * Launches the lists screen for the product through allUserListActivityRequest, so an OK
     * result reaches onBookAddedToList.
     */
    override fun showRemoveConfirmation(productId: String, sourceName: String?) {
        allUserListActivityRequest.launch(
            AllUsersListsActivity.createIntent(
                requireContext(), productId, sourceName, true
            )
        )
    }

    /**
     * Uses the error icon; confirming asks the presenter to remove the invalid book.
     */
    override fun showInvalidBookPopUp(libraryBookModel: LibraryBookModel) {
        activity?.let { activity ->
            ConfirmDialog
                .createWithIconDefaults(
                    getString(R.string.library_item_invalid_book_title),
                    getString(R.string.library_item_invalid_book_description),
                    getString(R.string.library_item_invalid_book_confirm_button),
                    getString(R.string.close),
                    iconRes = R.drawable.dialog_icon_error
                )
                .withConfirmCallback {
                    presenter.removeInvalidBook(libraryBookModel)
                }
                .show(activity.supportFragmentManager, "INVALID_BOOK_TAG")
        }
    }

    /**
     * Launches the PDF bookmark list; its result goes to onPdfBookmarkResult through
     * pdfBookmarkListActivityRequest.
     */
    override fun showPlaybackError(title: String, productId: String, userId: String) {
        pdfBookmarkListActivityRequest.launch(
            PdfBookmarkListActivity.createIntent(requireContext(), title, productId, userId)
        )
    }

    /**
     * Posted; updates the row's queue state.
     */
    override fun refreshItemAfterQueueUpdate(productId: String, isSelected: Boolean) {
        postOnRootView {
            adapter.refreshItemAfterQueueUpdate(productId, isSelected)
        }
    }

    /**
     * Posted; marks the download as waiting.
     */
    override fun onDownloadStartedWaitingEvent(downloadId: String) {
        postOnRootView {
            adapter.setDownloadWaiting(downloadId)
        }
    }

    /**
     * Posted; the position is passed to the adapter as the download progress value.
     */
    override fun onDownloadProgressUpdateEvent(downloadId: String, position: Int) {
        postOnRootView {
            adapter.setDownloadProgress(downloadId, position)
        }
    }

    /**
     * Shows the error title string through showSnackbar on the root.
     */
    override fun showShopSearchToastErrorHint() {
        showSnackbar(getString(R.string.error_handler_title))
    }

    /**
     * Shows the no-subscription dialog on the activity's fragment manager; skipped without an
     * activity.
     */
    override fun showNoAvailableSubscription() {
        activity?.let { showNoAvailableSubscriptionDialog(it, it.supportFragmentManager, false) }
    }

    /**
     * The confirm action is run by the dialog; skipped without an activity.
     */
    override fun showBookAlreadyCompletedDialog(onConfirm: () -> Unit) {
        activity?.let { showAudioBookAlreadyCompletedDialog(it, onConfirm) }
    }

    /**
     * Stores the option for later loads and shows it on the filter view; only with refresh does a
     * new search run.
     */
    override fun applySortingOption(librarySortingOption: LibrarySortingOption, refresh: Boolean) {
        sortingOption = librarySortingOption
        viewBinding?.libraryFilterProductsView?.setSortingOption(librarySortingOption)
        if (refresh) {
            hideFilters()
        }
    }

    /**
     * Both arguments are ignored. The list setup runs again, which is why initRecyclerView removes
     * earlier listeners and dividers.
     */
    override fun handleNewIntent(intent: Intent?, isNew: Boolean) {
        viewBinding?.librarySearchView?.invalidate()
        initRecyclerView()
    }

    /**
     * Shows the credit-regain dialog in the child fragment manager with this fragment as its
     * listener.
     */
    override fun openReader(lineId: String, productId: String, mediaFormat: MediaFormat) {
        RegainCreditDialog.newInstance(lineId, productId, mediaFormat).apply {
            listener = this@LibraryTabMainFragment
        }.show(childFragmentManager, "REGAIN_CREDIT_DIALOG")
    }

    companion object
}
