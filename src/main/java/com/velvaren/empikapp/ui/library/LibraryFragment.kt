/*
 * Acts as the passive view for LibraryPresenter. onActivityCreated wires the search view, filter
 * bar, premium banner and recycler adapter callbacks into presenter calls, and the presenter
 * drives the screen back through the LibraryPresenterView overrides, which switch between the book
 * list and placeholders, show snackbars and dialogs, or start other screens. Several screens are
 * started for a result with an integer request code, and onActivityResult routes each code back to
 * a presenter method. The adapter, the filter bar's selected filters and a Handler holding a
 * delayed search are shared across these methods. EventBus registration and the Koin scope that
 * supplies the presenter both end in onDestroyView.
 */
package com.velvaren.empikapp.ui.library

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velvaren.empikapp.databinding.FLibraryBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.event.LoginStateChangedEvent
import com.velvaren.empikapp.extension.dimenPixelSize
import com.velvaren.empikapp.extension.fadeIn
import com.velvaren.empikapp.extension.hideSearch
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.isResultOk
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.openUrlOrShowDialog
import com.velvaren.empikapp.extension.setTopMargin
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.showSearch
import com.velvaren.empikapp.extension.showView
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.model.common.LibraryItemProgressInfo
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.model.library.WishListModel
import com.velvaren.empikapp.ui.account.alluserslists.AllUsersListsActivity
import com.velvaren.empikapp.ui.account.newuserslist.NewUsersListActivity
import com.velvaren.empikapp.ui.account.subscriptions.data.buildDaysLeftText
import com.velvaren.empikapp.ui.account.userlist.UserListActivity
import com.velvaren.empikapp.ui.audiobook.AudioBookPlayerActivity
import com.velvaren.empikapp.ui.audiobook.WifiDownloadSettingsPresenterView
import com.velvaren.empikapp.ui.bookmarkslist.BookmarksListActivity
import com.velvaren.empikapp.ui.chapters.DownloadChaptersActivity
import com.velvaren.empikapp.ui.common.BaseTabFragment
import com.velvaren.empikapp.ui.common.ConfirmDialog
import com.velvaren.empikapp.ui.common.DownloadWithWifiOnlyDialogFactory
import com.velvaren.empikapp.ui.deviceslimit.info.SubscribedDevicesLimitInfoActivity
import com.velvaren.empikapp.ui.library.adapter.LibraryRecyclerAdapter
import com.velvaren.empikapp.ui.library.adapter.LibraryWishListAdapter
import com.velvaren.empikapp.ui.library.bookoptions.LibraryBookOptionsBottomSheet
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.ui.quoteslist.QuotesListActivity
import com.velvaren.empikapp.util.KeyboardUtils
import com.velvaren.empikapp.util.lifecycleViewBinding
import com.velvaren.empikapp.util.listener.OnScrollToLastItemListener
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.view.common.DividerDecorationItem
import com.velvaren.norlenex.design.utils.HorizontalSpaceItemDecoration
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderFactory
import com.velvaren.empikapp.view.filter.library.LibraryFilterOption
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalActionButtonType
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import com.velvaren.norlenex.design.views.bottomsheet.SelectOptionBottomSheetModal
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.ui.bookmarklist.PdfBookmarkListActivity
import com.melsavia.empikebookreader.ebook.EbookActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

/**
 * Implements both presenter view interfaces, so the presenter can call any of the overrides below;
 * each override only touches views, the adapter or navigation and holds no library data of its own
 * beyond the adapter contents.
 */
class LibraryFragment : BaseTabFragment(), LibraryPresenterView, WifiDownloadSettingsPresenterView,
    KoinScopeComponent {

    /**
     * Created on first access, which is the presenter injection. closeScope in onDestroyView ends
     * it, so the presenter must not be resolved after that point.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Resolved from this fragment's own scope rather than the global container, unlike the three
     * fields below.
     */
    private val presenter: LibraryPresenter by scope.inject()
    private val eventBus: EventBus by inject()
    private val noDataPlaceholderFactory: NoDataPlaceholderFactory by inject()
    private val resourceProvider: ResourceProvider by inject()

    /**
     * Assigned in onCreateView. Every method that reads viewBinding depends on the view existing,
     * including the Handler callback posted by showEmptyLibrary.
     */
    private var viewBinding: FLibraryBinding by lifecycleViewBinding()

    /**
     * A lazy property of the fragment, not of the view, so one adapter instance is kept for the
     * fragment's whole life and is built with the fragment's layoutInflater on first use.
     */
    private val adapter by lazy { LibraryRecyclerAdapter(layoutInflater) }

    /**
     * Used only as the top margin of the injected server-error placeholder.
     */
    private val doubleMargin by lazy { resources.getDimensionPixelSize(R.dimen.margin_base_double) }

    /**
     * Holds the delayed search posted by showEmptyLibrary. Both a query change and onDestroyView
     * clear all its callbacks, so a pending search never runs against a newer query or a destroyed
     * view.
     */
    private val handler = Handler()

    companion object {

        fun newInstance() = LibraryFragment()
    }

    /**
     * Finds the options sheet by the same tag that updateBookDownloadState shows it under. It
     * returns null when no sheet is shown or the fragment has no activity, which makes
     * refreshBookOptions, updateBookOptionsState, dismissBookOptions and clearBookOptions no-ops
     * in that case.
     */
    private fun getBookOptionsSheet() =
        activity?.supportFragmentManager?.findFragmentByTag("LibraryBookOptionsBottomSheet") as? LibraryBookOptionsBottomSheet

    private fun selectBook(audioBookModel: BookModel) {
        presenter.onBookPlay(audioBookModel)
    }

    private fun initFiltersView() {
        with(viewBinding) {

            // Removing a filter chip reports the removed option to the presenter. The fragment
            // does not edit its own selection here.
            libraryFilters.setOnFilterRemovedListener { selectedOption ->
                presenter.onFilterSelected(selectedOption)
            }
            // The filter button only asks the presenter to load the options; the modal itself is
            // opened by showSortOptions.
            libraryFilters.setOnFilterButtonClickedListener {
                presenter.loadFilterOptions()
            }
        }
    }

    /**
     * Initializes view with premium invitation banner
     */
    private fun initProlongPremiumBannerView() {
        with(viewBinding.libraryProlongPremiumBanner) {
            // The banner's cancel icon and its button call two different presenter methods:
            // prolong-clicked and invitation-accepted.
            onClick(premiumInvitationBannerCancelIcon) {
                presenter.onPremiumProlongClicked()
            }
            onClick(premiumInvitationBannerButtonText) {
                presenter.onPremiumInvitationAccepted()
            }
        }
    }

    /**
     * Initializes view with library recycler view
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        with(viewBinding.libraryRecyclerView) {
            setLayoutManager(layoutManager)
            setAdapter(this@LibraryFragment.adapter)
            // Change animations are turned off so that frequent in-place item updates, such as
            // download progress from updateProgressPercentage, redraw the row directly instead of
            // cross-fading it each time.
            val animator = itemAnimator as? SimpleItemAnimator
            animator?.supportsChangeAnimations = false

            // Paging trigger. Reaching the last item only asks the presenter to refresh while
            // adapter.canLoadMore() is true, so scrolling to the end of a fully loaded list sends
            // no request.
            addOnScrollListener(object : OnScrollToLastItemListener(layoutManager, this@LibraryFragment.adapter) {
                override fun onScrolledToLastItem() {
                    if (this@LibraryFragment.adapter.canLoadMore()) {
                        presenter.refreshLibrary()
                    }
                }
            })
            // Divider inset comes from library_divider_left_padding.
            addItemDecoration(
                DividerDecorationItem(
                    requireContext(),
                    R.dimen.library_divider_left_padding
                )
            )
        }
        adapter.apply {
            // The adapter decides whether it is empty with or without a search query; the
            // presenter then picks the matching empty state.
            setOnEmptyWithQuery {
                presenter.showEmptyStateWithQuery()
            }
            setOnEmptyWithoutQuery {
                presenter.showEmptyStateWithoutQuery()
            }
            setOnItemClick {
                presenter.onItemClicked(it)
            }
            setOnPlayClick {
                selectBook(it.bookModel)
            }
            // The second callback argument is ignored for both select and deselect; only the book
            // model reaches the presenter.
            setOnDownloadSelected { libraryBookModel, _ ->
                presenter.onBookSelectedForDownload(libraryBookModel)
            }
            setOnDownloadDeselected { libraryBookModel, _ ->
                presenter.onBookDeselectedForDownload(libraryBookModel)
            }
            setOnOptionsClick {
                presenter.showBookOptions(it)
            }
        }
    }

    /**
     * Initializes view with initial search View
     */
    private fun initSearchView() {
        with(viewBinding.librarySearchView) {
            // Submitting runs the search at once through hideRetry, which uses the current query
            // and filters and hides the keyboard, then drops focus from the search field.
            setSearchSubmitListener {
                hideRetry()
                viewBinding.librarySearchView.clearFocus()
            }
            setSearchQueryChangedListener {
                // Any delayed search still waiting from showEmptyLibrary is cancelled before the
                // new query goes to the presenter, so an older search cannot overwrite the results
                // of the new one.
                handler.removeCallbacksAndMessages(null)
                presenter.onQueryChanged(it)
            }
            setSearchIsActiveListener {
                // The search view's active flag is passed to the presenter's offline-mode setter.
                presenter.setOfflineMode(it)
            }
        }
    }

    /**
     * Syncs the adapter's offline-only flag with the current filter selection, then re-runs the
     * search. For example, a selection of [OFFLINE] sets isOfflineOnly to true, and an empty
     * selection sets it to false.
     */
    private fun refreshOfflineFilter() {
        adapter.isOfflineOnly = selectedFilters.contains(LibraryFilterOption.OFFLINE)
        hideRetry()
    }

    /**
     * Prepare view with wish list
     */
    private fun prepareWishList() {
        // Inside this with-block, adapter means the wish-list RecyclerView's adapter, not the
        // fragment's library adapter. showWishLists calls this only while that adapter is null, so
        // the spacing decoration is added once.
        with(viewBinding.libraryWishList) {
            val ctx = viewBinding.libraryWishList.context
            // Left and right spacing are both margin_base_double, and bottom spacing is
            // margin_base.
            val marginLeft = dimenPixelSize(ctx, R.dimen.margin_base_double)
            val marginRight = dimenPixelSize(ctx, R.dimen.margin_base_double)
            val marginBottom = dimenPixelSize(ctx, R.dimen.margin_base)
            addItemDecoration(HorizontalSpaceItemDecoration(marginLeft, marginRight, marginBottom))

            val wishListAdapter = LibraryWishListAdapter()
            wishListAdapter.setOnCreateNewList { presenter.onCreateNewListClicked() }
            wishListAdapter.setOnUserListClick { presenter.onUserListClicked(it) }
            // This assignment sets the wish-list RecyclerView's adapter. The fragment's library
            // adapter is left untouched.
            adapter = wishListAdapter
        }
    }

    /**
     * Injects server error placeholder view into root view.
     */
    private fun showServerErrorPlaceholder() {
        // The placeholder is injected into the root view, and its refresh action goes back to the
        // presenter. hideFilters removes it again with clearPlaceholder.
        NoConnectionPlaceholderFactory
            .injectServerErrorPlaceholderInto(viewBinding.libraryRootView) {
                presenter.errorPlaceholderRefreshClicked()
            }.also {
                it.setTopMargin(doubleMargin)
            }
    }

    /**
     * Shows the no-data placeholder and hides the book list. showBooks does the reverse.
     */
    private fun showContent() {
        viewBinding.libraryNoDataPlaceholder.showView()
        viewBinding.libraryRecyclerView.hideView()
    }

    /**
     * The device-limit screen is started for request code 7726. onActivityResult handles that code
     * whatever the result, passing the OK flag and the DEVICE_REMOVED_MESSAGE_EXTRA string to
     * onRemoveDownloadedBookConfirmed.
     */
    override fun showDeviceLimitInfo(subscriptionLimitedDevices: SubscriptionLimitedDevices) {
        activity?.let {
            startActivityForResult(
                SubscribedDevicesLimitInfoActivity.newIntent(it, subscriptionLimitedDevices),
                7726
            )
        }
    }

    override fun showEmptyState() {
        // Passes a copy of the current selection back into the filter bar, and applyFilters then
        // re-runs the search through refreshOfflineFilter.
        applyFilters(selectedFilters.toList())
    }

    /**
     * Archive confirmation. Confirming archives the book, and the do-not-show-again checkbox state
     * goes straight to setArchiveConfirmationEnabled. The dialog is shown on the activity's
     * fragment manager, not on childFragmentManager.
     */
    override fun showBookOptions(libraryBookModel: LibraryBookModel) {
        activity?.apply {
            ConfirmDialog.newInstance(
                getString(R.string.archive_confirmation_popup_title),
                getString(R.string.archive_confirmation_popup_info),
                getString(R.string.archive_confirmation_positive_button),
                getString(R.string.cancel)
            ).setOnDialogConfirm {
                presenter.archiveBook(libraryBookModel)
            }.setOnDoNotShowAgain { checked -> presenter.setArchiveConfirmationEnabled(checked) }
                .show(supportFragmentManager, "ARCHIVE_CONFIRMATION_TAG")
        }
    }

    /**
     * Shows the options sheet under the tag that getBookOptionsSheet looks up, and hands it this
     * fragment's presenter directly, so the sheet's actions reach the same presenter instance.
     */
    override fun updateBookDownloadState(libraryBookModel: LibraryBookModel, updateBooks: Boolean) {
        activity?.apply {
            LibraryBookOptionsBottomSheet.newInstance(
                libraryBookModel,
                updateBooks
            ).apply {
                setPresenter(this@LibraryFragment.presenter)
            }.show(
                supportFragmentManager,
                "LibraryBookOptionsBottomSheet"
            )
        }
    }

    /**
     * Restore confirmation with no body text. It reuses the archive dialog's tag, and confirming
     * restores the book.
     */
    override fun showBookDetails(libraryBookModel: LibraryBookModel) {
        activity?.apply {
            ConfirmDialog.newInstance(
                getString(R.string.restoring_confirmation_popup_title),
                null,
                getString(R.string.restoring_confirmation_positive_button),
                getString(R.string.cancel)
            ).setOnDialogConfirm {
                presenter.restoreLibraryBook(libraryBookModel)
            }.show(supportFragmentManager, "ARCHIVE_CONFIRMATION_TAG")
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Wish-list visibility follows the flag directly: true shows it and false hides it.
        viewBinding.libraryWishList.setVisible(refreshing)
    }

    override fun showErrorMessage(message: String) {
        SnackbarHelper.make(viewBinding.libraryRootView).setText(message).show()
    }

    override fun showLoading() {
        viewBinding.libraryRecyclerView.fadeIn()
    }

    /**
     * Starts the new-list screen for request code 123. Only an OK result leads to
     * presenter.showListAddedMessage.
     */
    override fun hideProgress() {
        activity?.let {
            startActivityForResult(NewUsersListActivity.newIntent(it), 123)
        }
    }

    /**
     * Confirmation for removing downloaded chapters, using the ebook text. showAddToShelf shows
     * the same dialog with chapter text and the same presenter call, and both are shown on
     * childFragmentManager.
     */
    override fun showBookPreview(model: BookModel) {
        ConfirmDialog
            .newInstance(
                getString(R.string.ebook_remove_upper_text, model.title),
                null,
                getString(R.string.remove_confirm_text),
                getString(R.string.no)
            ).also {
                it.setOnDialogConfirm {
                    presenter.removeDownloadedChapters(model)
                }
            }.show(childFragmentManager, "LIBRARY_DIALOG_TAG")
    }

    override fun refreshBookOptions(libraryBookModel: LibraryBookModel) {
        getBookOptionsSheet()?.refreshBookOptions(libraryBookModel)
    }

    override fun showBookCompletedMessage() {
        SnackbarHelper.make(view).setText(R.string.book_marked_as_completed).show()
    }

    /**
     * Follows the common placeholder pattern also used by clearSearch, showNoSearchResults,
     * showEmptyMode and showDeviceLimit: set scroll-to-top, refresh the adapter, fill the
     * placeholder, show it in place of the list, then show or hide the search view. Here
     * scroll-to-top is enabled and search stays visible.
     */
    override fun showNoResults() {
        setScrollToTopEnabled(true)
        adapter.notifyDataSetChanged()
        noDataPlaceholderFactory.showNoResults(viewBinding.libraryNoDataPlaceholder)
        showContent()
        viewBinding.librarySearchView.showSearch()
    }

    override fun hideBottomSheet() {
        viewBinding.libraryRecyclerView.hideView()
    }

    override fun openBookReader(audioBookModel: BookModel) {
        context?.let {
            startActivity(AudioBookPlayerActivity.newIntent(it, audioBookModel))
        }
    }

    override fun showProgress() {
        viewBinding.libraryProgressBar.showView()
    }

    override fun showBookRestoredMessage() {
        SnackbarHelper.make(view).setText(R.string.book_restored).show()
    }

    override fun showSyncError() {
        SnackbarHelper.showSnackbar(view, getString(R.string.could_not_be_deleted_file_is_in_usage))
    }

    override fun showBookShareOptions(bookModel: BookModel) {
        activity?.let {
            startActivity(
                EbookActivity.newIntent(
                    it,
                    bookModel,
                    ProductSubscriptionAvailability(SubscriptionAvailability.NOT_AVAILABLE, false)
                )
            )
        }
    }

    override fun addBook(libraryBookModel: LibraryBookModel) {
        adapter.add(libraryBookModel)
    }

    /**
     * Fills the placeholder with a login-required message whose click calls onSearchClosed, hides
     * search and expands the app bar with animation so the placeholder is in view.
     */
    override fun clearSearch() {
        setScrollToTopEnabled(true)
        adapter.notifyDataSetChanged()
        noDataPlaceholderFactory.showLoginRequired(viewBinding.libraryNoDataPlaceholder) {
            presenter.onSearchClosed()
        }
        showContent()
        viewBinding.librarySearchView.hideSearch()
        viewBinding.libraryAppBar.setExpanded(true, true)
    }

    override fun showSearchResultsFor(downloadId: String) {
        // Removes the download entry with this id from the adapter. openExternalLink and
        // showBookTitle make the same adapter call.
        adapter.removeDownload(downloadId)
    }

    override fun showSnackbar(downloadId: String) {
        adapter.cancelDownload(downloadId)
    }

    override fun updateBookOptionsState(libraryBookModel: LibraryBookModel) {
        getBookOptionsSheet()?.updateBookOptionsState(libraryBookModel)
    }

    /**
     * A single-button error dialog. Confirming tells the presenter to drop this download id, and
     * the message argument is the dialog body.
     */
    override fun showDeleteConfirmation(downloadId: String, message: String) {
        ConfirmDialog
            .newInstance(
                getString(R.string.app_error),
                message,
                getString(R.string.ok)
            ).also {
                it.setOnDialogConfirm {
                    presenter.removeDownloadId(downloadId)
                }
            }.show(childFragmentManager, "LIBRARY_DIALOG_TAG")
    }

    override fun showAddToShelf(model: BookModel) {
        ConfirmDialog
            .newInstance(
                getString(R.string.chapters_remove_upper_text, model.title),
                null,
                getString(R.string.remove_confirm_text),
                getString(R.string.no)
            ).also {
                it.setOnDialogConfirm {
                    presenter.removeDownloadedChapters(model)
                }
            }.show(childFragmentManager, "LIBRARY_DIALOG_TAG")
    }

    override fun showBookMenu(libraryBookModel: LibraryBookModel) {
        context?.let {
            startActivity(DownloadChaptersActivity.newIntent(it, libraryBookModel.bookModel))
        }
    }

    override fun openExternalLink(downloadId: String, message: String) {
        adapter.removeDownload(downloadId)
    }

    /**
     * Reverses showContent. The list is shown, the placeholder's click listener is cleared before
     * the placeholder is hidden, search is shown, and updateState is passed through to the
     * adapter.
     */
    override fun showBooks(books: MutableList<LibraryBookModel>, updateState: Boolean) {
        setScrollToTopEnabled(true)
        viewBinding.libraryRecyclerView.showView()
        viewBinding.libraryNoDataPlaceholder.setOnPlaceholderClicked(null)
        viewBinding.libraryNoDataPlaceholder.hideView()
        viewBinding.librarySearchView.showSearch()
        adapter.setBooks(books, updateState)
    }

    /**
     * Needs both a context and the fragment's fragmentManager. If either is null, no dialog
     * appears and neither action is ever called.
     */
    override fun showWifiOnlyDialog(confirmAction: () -> Unit, cancelAction: () -> Unit) {
        context?.let { context ->
            fragmentManager?.let { fragmentManager ->
                DownloadWithWifiOnlyDialogFactory.showDialog(
                    context,
                    confirmAction,
                    cancelAction,
                    fragmentManager
                )
            }
        }
    }

    override fun showTitle(productId: String) {
        startActivity(ProductDetailsActivity.createIntent(requireContext(), productId))
    }

    override fun showNoSearchResults() {
        setScrollToTopEnabled(false)
        adapter.notifyDataSetChanged()
        noDataPlaceholderFactory.showNoData(viewBinding.libraryNoDataPlaceholder)
        showContent()
        viewBinding.librarySearchView.hideSearch()
    }

    override fun hideFilters() {
        NoConnectionPlaceholderFactory.clearPlaceholder(viewBinding.libraryRootView)
        viewBinding.libraryNoDataPlaceholder.hideView()
    }

    override fun showEmptyMode() {
        setScrollToTopEnabled(true)
        adapter.notifyDataSetChanged()
        noDataPlaceholderFactory.showEmptyPlaceholder(viewBinding.libraryNoDataPlaceholder) {
            presenter.onSearchOpened()
        }
        showContent()
        viewBinding.librarySearchView.hideSearch()
    }

    override fun showWishLists(list: List<WishListModel>?) {
        with(viewBinding.libraryWishList) {
            // As in prepareWishList, adapter here is the wish-list RecyclerView's adapter. A null
            // adapter means the list was never prepared.
            if (adapter == null) {
                prepareWishList()
            }
            (adapter as? LibraryWishListAdapter)?.submitList(list)
            showView()
        }
    }

    override fun showSnackbar2(s: String?) {
        SnackbarHelper.showSnackbar(view, s)
    }

    /**
     * Request code 1123. On an OK result, onActivityResult reads EXTRA_MESSAGE_PRODUCT_REMOVED and
     * passes it, possibly null, to showMessageOnce.
     */
    override fun showAuthorBooks(listId: String, listName: String) {
        activity?.let {
            startActivityForResult(
                UserListActivity.newIntent(
                    it,
                    listId,
                    listName
                ), 1123
            )
        }
    }

    override fun showToast(message: String) {
        SnackbarHelper.showMessage(viewBinding.libraryRootView, message)
    }

    override fun updateProgress(productId: String, libraryItemProgressInfo: LibraryItemProgressInfo) {
        adapter.updateItemProgress(productId, libraryItemProgressInfo)
    }

    override fun openBookmark(bookModel: BookModel, pdfReaderBookmark: PdfReaderBookmark) {
        activity?.let {
            startActivity(EbookActivity.newIntentWithBookmark(it, bookModel, pdfReaderBookmark))
        }
    }

    override fun showMarkedNotCompleted() {
        SnackbarHelper.make(view).setText(R.string.book_marked_as_not_completed).show()
    }

    override fun showOfflineState() {
        setScrollToTopEnabled(false)
        adapter.notifyDataSetChanged()
        viewBinding.librarySearchView.hideSearch()
        showServerErrorPlaceholder()
    }

    override fun findBook(productId: String): LibraryBookModel? {
        return adapter.findBookById(productId)
    }

    override fun showSubscriptionInfo(isActive: Boolean, url: String, itemId: String?) {
        activity?.let {
            val message = getString(R.string.prolong_premium_subscription_web_view_title)
            // The inverted isActive flag and request code 1122 go to openUrlOrShowDialog. A result
            // for 1122 then reaches setListViewMode with only the OK flag.
            it.openUrlOrShowDialog(url, !isActive, message, itemId, 1122, this)
        }
    }

    override fun showDownloadStarted(libraryBookModel: LibraryBookModel) {
        adapter.addDownloadingBook(libraryBookModel)
    }

    override fun showMessage(productId: String) {
        adapter.removeBook(productId)
    }

    override fun dismissBookOptions() {
        getBookOptionsSheet()?.dismissBookOptions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        viewBinding = FLibraryBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    /**
     * Read live from the filter bar on each access. showWifiSettings clears this same collection
     * in place, so every caller sees the filter view's current state rather than a snapshot.
     */
    override val selectedFilters get() = viewBinding.libraryFilters.selectedFilters

    override fun showProgressText(
        progress: Int,
        bannerText: String,
        buttonText: String
    ) {
        // The banner text is built from the resource provider, the given text and the progress
        // value; the button text is set as given.
        viewBinding.libraryProlongPremiumBanner.premiumInvitationBannerText.text =
            buildDaysLeftText(resourceProvider, bannerText, progress)
        viewBinding.libraryProlongPremiumBanner.premiumInvitationBannerButtonText.text =
            buttonText
    }

    /**
     * Public entry for scrolling the list to its first item smoothly and expanding the app bar.
     */
    fun scrollToTop() {
        viewBinding.libraryRecyclerView.smoothScrollToPosition(0)
        viewBinding.libraryAppBar.setExpanded(true)
    }

    override fun showDefaultSnackbar() {
        SnackbarHelper.showDefault(view)
    }

    override fun showRetry() {
        // Opens MainActivity on the SEARCH tab.
        startActivity(MainActivity.newIntent(requireContext(), MenuTab.SEARCH))
    }

    /**
     * Runs the search with the current query and filter selection and hides the keyboard. Search
     * submit, refreshOfflineFilter and the login-state event all go through here.
     */
    override fun hideRetry() {
        presenter.searchLibrary(viewBinding.librarySearchView.query, selectedFilters)
        KeyboardUtils.hideKeyboard(activity)
    }

    override fun showAudiobookPrompt(productId: String) {
        startActivity(ProductDetailsActivity.createAudiobookIntent(requireContext(), productId))
    }

    override fun showDismissibleError() {
        SnackbarHelper.showDismissible(view)
    }

    override fun updateOwnership(productId: String, title: String, isAudiobook: Boolean) {
        startActivity(BookmarksListActivity.newIntent(requireContext(), productId, title, isAudiobook))
    }

    override fun showEmptyLibrary() {
        // The query and filters are read when the callback runs, 1500 ms later, not when it is
        // posted. A query change or onDestroyView cancels it first.
        handler.postDelayed({
            if (viewBinding.librarySearchView != null) {
                presenter.searchLibrary(viewBinding.librarySearchView.query, selectedFilters)
            }
        }, 1500)
    }

    override fun showSortOptions(
        options: MutableList<BottomSheetModalOption>,
        exclusiveOptions: MutableList<BottomSheetModalOption>
    ) {
        // Opens the filtering modal on the activity's fragment manager, with a close button of the
        // NORMAL action type.
        activity?.run {
            SelectOptionBottomSheetModal
                .newInstance(
                    options,
                    exclusiveOptions,
                    R.string.close,
                    BottomSheetModalActionButtonType.NORMAL,
                    R.string.filtering_modal_title
                ).also {
                    it.setOnOptionsSelected { options ->
                        presenter.setFilters(options)
                    }
                    // The outer options parameter is used here, because the earlier lambda's
                    // parameter is scoped to that lambda. So the presenter receives the full
                    // option list together with the one exclusive option picked.
                    it.setOnExclusiveOptionsSelected { option ->
                        presenter.onFiltersChanged(options, option)
                    }
                }.show(supportFragmentManager, "SelectOptionBottomSheet")
        }
    }

    override fun setClearSearchIconVisibility(visible: Boolean, listener: (() -> Unit)?) {
        // Both the visibility flag and the listener are forwarded to the search view unchanged,
        // including a null listener.
        viewBinding.librarySearchView.setClearIconVisibility(visible, listener)
    }

    override fun showPlaceholder(productId: String) {
        adapter.showBookPlaceholder(productId)
    }

    override fun showArchivedMessage() {
        SnackbarHelper.make(view).setText(R.string.book_archived).show()
    }

    /**
     * The presenter is bound before any callback is wired, so view calls triggered by the init
     * steps or by onLibraryScreenStart reach an attached view. The screen start comes last, with
     * the filter bar's initial selection.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindPresenter(presenter, this)
        initProlongPremiumBannerView()
        initSearchView()
        initFiltersView()
        initRecyclerView()
        presenter.onLibraryScreenStart(selectedFilters)
    }

    /**
     * Routes each request code used in this fragment. Codes 123, 15004 and 1123 react only to an
     * OK result, while 7726, 1122 and 2137 always reach the presenter with the result. Any other
     * code is ignored after super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123 && resultCode.isResultOk() ) {
            presenter.showListAddedMessage()
        } else if (requestCode == 15004 && resultCode.isResultOk()) {
            // The EXTRA_MESSAGE_ADDED_TO_LIST string comes from the all-lists screen started in
            // showPrice and may be null.
            presenter.showMessage(data?.getStringExtra(
                "EXTRA_MESSAGE_ADDED_TO_LIST")
            )
        } else if (requestCode == 7726) {
            presenter.onRemoveDownloadedBookConfirmed(
                resultCode.isResultOk(),
                data?.getStringExtra("DEVICE_REMOVED_MESSAGE_EXTRA")
            )
        } else if (requestCode == 1122) {
            presenter.setListViewMode(resultCode.isResultOk())
        } else if (
            requestCode == 1123 && resultCode.isResultOk()
        ) {
            val productRemoved =
                data?.getStringExtra("EXTRA_MESSAGE_PRODUCT_REMOVED")
            presenter.showMessageOnce(productRemoved)
        } else if (requestCode == 2137) {
            // The raw result code and data for 2137, from the PDF bookmark list, are passed on
            // unchanged.
            presenter.onActivityResult(resultCode, data)
        }
    }

    /**
     * Unregistering and clearing the handler before super stops event and delayed callbacks from
     * touching the view while it is torn down. The scope is closed only after super returns.
     */
    override fun onDestroyView() {
        eventBus.unregister(this)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        closeScope()
    }

    /**
     * Delivered on the main thread. The presenter is told about the login change first, and then
     * the search is re-run with the current query and filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginStateChangedEvent) {
        presenter.onLoginStateChanged()
        hideRetry()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first.
        presenter.onPremiumScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so event delivery matches the view's
        // lifetime and a recreated view registers again.
        eventBus.register(this)
    }

    override fun hideProgress2() {
        viewBinding.libraryProgressBar.hideView()
    }

    override fun showBookTitle(downloadId: String) {
        adapter.removeDownload(downloadId)
        showDefaultSnackbar()
    }

    /**
     * Repeats the screen-start call from onActivityCreated with the current filter selection.
     */
    override fun hideKeyboard() {
        presenter.onLibraryScreenStart(selectedFilters)
    }

    override fun showPermissionRequest() {
        adapter.clearSelection()
    }

    override fun showDownloadResult(productId: String, title: String, isAudiobook: Boolean) {
        // Opens the quotes list for the given product, forwarding the title and audiobook flag.
        startActivity(QuotesListActivity.newIntent(requireContext(), productId, title, isAudiobook))
    }

    override fun refreshLibrary() {
        // Opens MainActivity on the ACCOUNT tab, with LIBRARY passed as an extra tab argument.
        startActivity(MainActivity.newIntent(requireContext(), MenuTab.ACCOUNT, null, MenuTab.LIBRARY))
    }

    override fun clearBookOptions() {
        getBookOptionsSheet()?.clearBookOptions()
    }

    /**
     * Starts the all-lists screen for request code 15004, with a fixed true flag.
     */
    override fun showPrice(productId: String, price: String?) {
        context?.run {
            startActivityForResult(
                AllUsersListsActivity.newIntent(
                    this,
                    productId,
                    price,
                    true
                ), 15004
            )
        }
    }

    override fun showWifiSettings() {
        // Empties the filter bar's selection in place. It calls neither setFilters nor
        // refreshOfflineFilter, so the adapter's offline flag and the results stay as they were
        // until the next search.
        selectedFilters.clear()
    }

    override fun dismissDialog() {
        showSnackbar2(getString(R.string.app_error))
    }

    override fun showBookCover(downloadId: String) {
        adapter.updateCover(downloadId)
    }

    /**
     * The filter bar is updated first, so refreshOfflineFilter reads the new selection when it
     * sets the adapter flag and searches.
     */
    override fun applyFilters(filterOptions: List<LibraryFilterOption>) {
        viewBinding.libraryFilters.setFilters(filterOptions)
        refreshOfflineFilter()
    }

    /**
     * Same steps as showOfflineState: the scroll-to-top flag is disabled, search is hidden and the
     * server-error placeholder is injected with its retry action.
     */
    override fun showNoConnectionState() {
        setScrollToTopEnabled(false)
        adapter.notifyDataSetChanged()
        viewBinding.librarySearchView.hideSearch()
        showServerErrorPlaceholder()
    }

    override fun showDeviceLimit() {
        // Uses the same no-data placeholder as showNoSearchResults, but enables scroll-to-top and
        // keeps search visible.
        setScrollToTopEnabled(true)
        adapter.notifyDataSetChanged()
        noDataPlaceholderFactory.showNoData(viewBinding.libraryNoDataPlaceholder)
        showContent()
        viewBinding.librarySearchView.showSearch()
    }

    override fun showBookProgress(downloadId: String, progress: Int) {
        adapter.updateProgressPercentage(downloadId, progress)
    }

    /**
     * Opens the PDF bookmark list for request code 2137. Its result is handed back to the
     * presenter unchanged.
     */
    override fun showBookInfo(title: String, productId: String, userId: String) {
        startActivityForResult(
            PdfBookmarkListActivity.newIntent(
                requireContext(),
                title,
                productId,
                userId
            ),
            2137
        )
    }

    override fun showBookSeries(downloadId: String, libraryBookModel: LibraryBookModel) {
        adapter.setBookSeries(downloadId, libraryBookModel)
    }

    override fun setSelectionMode(isSelectionMode: Boolean) {
        // The premium banner is visible exactly while the flag is true.
        viewBinding.libraryProlongPremiumBanner.root.setVisible(isSelectionMode)
    }
}
