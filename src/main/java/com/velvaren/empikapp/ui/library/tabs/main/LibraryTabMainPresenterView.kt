package com.velvaren.empikapp.ui.library.tabs.main

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.model.common.LibraryItemProgressInfo
import com.velvaren.empikapp.mvp.INoInternetPresenterView
import com.velvaren.empikapp.mvp.IServerOrLocalErrorStandardAndPlaceholderPresenterView
import com.velvaren.empikapp.ui.account.regaincredits.OnRegainCreditDialogClosedListener
import com.velvaren.empikapp.ui.account.subscriptions.NoAvailableSubscriptionsPresenterView
import com.velvaren.empikapp.ui.audiobook.WifiDownloadSettingsPresenterView
import com.velvaren.empikapp.ui.deviceslimit.SubscribedDevicesLimitPresenterView
import com.velvaren.empikapp.ui.library.usecase.LibraryProductStatusCallback
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorProductModel
import com.velvaren.empikapp.view.audiobook.playqueue.PlayQueueManagementView
import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark

/**
 * Contract the library main tab screen implements for its presenter; the view also serves the
 * error, Wi-Fi download, device limit, subscription, product status, play queue, no-internet and
 * regain-credit callbacks inherited here.
 */
interface LibraryTabMainPresenterView : IServerOrLocalErrorStandardAndPlaceholderPresenterView,
    WifiDownloadSettingsPresenterView, SubscribedDevicesLimitPresenterView,
    NoAvailableSubscriptionsPresenterView, LibraryProductStatusCallback, PlayQueueManagementView,
    INoInternetPresenterView, OnRegainCreditDialogClosedListener {
    fun showLoading()
    fun hideProgress()
    fun showDownloadedItems(items: List<*>)
    /**
     * JvmSuppressWildcards keeps the Java signature as List<LibraryBookModel>, not List<? extends
     * LibraryBookModel>, so Java implementers and mocks see the plain type.
     */
    fun showBooks(books: List<@JvmSuppressWildcards LibraryBookModel>)
    /**
     * Items are untyped, so the view must accept whatever element types the presenter mixes in;
     * isFiltered tells it the list reflects active filters.
     */
    fun showLibraryItems(items: List<*>, isFiltered: Boolean)
    /**
     * The presenter reads the current list back from the view, so the view's list is the state to
     * keep in sync.
     */
    fun getLibraryItems(): List<*>
    fun getSelectedFilters(): Set<*>
    fun getSortingOption(): LibrarySortingOption
    fun showSearchHint(title: String)
    fun showSelectedItems(selectedItems: List<*>)
    fun showSearchQuery(query: String)
    /**
     * The onClick default of null leaves the icon without a click action; pass one only when the
     * icon should act.
     */
    fun setClearSearchIconVisibility(isVisible: Boolean, onClick: (() -> Unit)? = null)
    fun showSearchView()
    fun hideSearchResults()
    fun clearSearchFilters()
    fun setSearchEnabled(isEnabled: Boolean)
    fun hideFilters()
    fun showFilterPanel()
    fun showFilterOptions(options: List<*>)
    fun updateItems(items: List<*>)
    /**
     * isFilterActive defaults to true, so callers that only refresh options mark filtering as on
     * unless they pass false.
     */
    fun updateFilters(options: List<*>, isFilterActive: Boolean = true)
    fun showEmptyState()
    fun showEmptyFilters()
    fun showNoResults()
    fun hideEmptyState()
    fun showSortingDialog()
    fun hideSortingDialog()
    /**
     * isAscending defaults to true; pass false explicitly for descending order.
     */
    fun updateSorting(sortingOption: LibrarySortingOption, isAscending: Boolean = true)
    fun showBookCover(libraryBook: BookModel)
    fun showCoverImage(coverImageUrl: String)
    fun showAuthorName(authorName: String)
    fun showBookLabel(libraryBook: LibraryBookModel)
    fun showProductTitle(productTitle: String)
    fun showSubtitle(subtitle: String)
    fun showProductAuthor(productAuthor: String)
    fun showBookPreview(book: BookModel)
    fun updateBookStatus(userProductId: String, productTitle: String, isDownloaded: Boolean)
    /**
     * The action is handed to the view to run once syncing completes rather than immediately.
     */
    fun runAfterSync(action: () -> Unit)
    fun setRefreshing(isRefreshing: Boolean)
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showAudioProgress(userProductId: String, authorName: String, isPlaySame: Boolean)
    fun showDownloadProgress(userProductId: String, audioName: String)
    fun setProductState(productId: String, isActive: Boolean)
    fun setProductPosition(productId: String, position: Int)
    fun showBookRemoved(book: LibraryBookModel)
    fun showBookDeleted(book: BookModel)
    fun showBookSharing(book: LibraryBookModel)
    fun showBookActionForId(productId: String, book: LibraryBookModel)
    fun showBookOptions(book: LibraryBookModel)
    fun showProductError(productId: String, errorMessage: String)
    /**
     * Returns null when the view holds no book with that id, so callers must handle a missing
     * book.
     */
    fun getLibraryBookById(bookId: String): LibraryBookModel?
    fun showRemoveConfirmation(productId: String, bookName: String)
    fun openBookDetails(book: BookModel)
    fun showProductDetails(productId: String)
    fun showDownloadDialog(libraryBook: LibraryBookModel, canPlayBook: Boolean, productIsUnavailable: Boolean, showRemoveFromLibrary : Boolean)
    fun showReportProduct(reportErrorProduct: ReportErrorProductModel)
    fun updateProgress(productId: String, info: LibraryItemProgressInfo)
    fun showMessage(productName: String)
    fun showDeviceLimitMessage(deviceLimitMessage: String)
    fun showPlaybackError(productId: String, productName: String, errorMessage: String)
    fun openPdfBookmark(book: BookModel, bookmark: PdfReaderBookmark)
    fun openReader(productId: String, endpoint: String, mediaFormat: MediaFormat)
}
