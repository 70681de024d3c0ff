/*
 * Defines the view side of the library screen's presenter contract. A presenter calls these
 * methods to render books, loading, retry and empty states, search, dialogs, bottom sheets,
 * downloads and reading progress. A few methods also query the view back, for a book by id or for
 * the selected filters. It extends the no-internet placeholder, Wi-Fi download settings,
 * device-limit and product status contracts, so one implementer has to satisfy all of them.
 */
package com.velvaren.empikapp.ui.library

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.model.common.LibraryItemProgressInfo
import com.velvaren.empikapp.model.library.WishListModel
import com.velvaren.empikapp.mvp.INoInternetPresenterViewWithPlaceholders
import com.velvaren.empikapp.ui.audiobook.WifiDownloadSettingsPresenterView
import com.velvaren.empikapp.ui.deviceslimit.SubscribedDevicesLimitPresenterView
import com.velvaren.empikapp.ui.library.usecase.LibraryProductStatusCallback
import com.velvaren.empikapp.view.filter.library.LibraryFilterOption
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark

interface LibraryPresenterView : INoInternetPresenterViewWithPlaceholders,
    WifiDownloadSettingsPresenterView, SubscribedDevicesLimitPresenterView, LibraryProductStatusCallback {
    fun showBooks(books: List<LibraryBookModel>, clearPrevious: Boolean)
    fun showDeleteConfirmation(bookId: String, bookTitle: String)
    /**
     * Sort and filter options come as separate lists, so they can be shown as separate groups of
     * one sheet.
     */
    fun showSortOptions(
        sortOptions: List<BottomSheetModalOption>,
        filterOptions: List<BottomSheetModalOption>
    )

    fun showTitle(title: String)

    fun showLoading()

    fun hideLoading()

    fun showBookOptions(book: LibraryBookModel)

    fun applyFilters(filters: List<LibraryFilterOption>)

    fun hideProgress()

    fun showDeviceLimit()

    fun showEmptyState()

    fun showBookTitle(title: String)

    fun showProgressText(progress: Int, bookTitle: String, authors: String)

    fun showBookCover(imageUrl: String)

    /**
     * formattedCurrentPrice is nullable, so implementers must handle an absent price.
     */
    fun showPrice(songNumber: String, formattedCurrentPrice: String?)

    fun showAuthorBooks(id: String, authorName: String)

    fun showSnackbar(message: String)
    fun showNoResults()

    fun showSearchResultsFor(query: String)
    fun showToast(text: String)
    fun scrollToTop()
    fun openBookReader(libraryBookModel: BookModel)
    fun showPermissionRequest()

    fun showBookmark(bookModel: BookModel, bookmarkModel: PdfReaderBookmark)

    fun showBookPreview(bookModel: BookModel)

    fun hideBottomSheet()

    fun showRetry()
    fun hideRetry()

    fun showWifiSettings()

    fun showSyncError()

    /**
     * The list itself may be null, which is distinct from an empty list.
     */
    fun showWishLists(wishLists: List<WishListModel>?)
    fun dismissDialog()

    fun showPlaceholder(message: String)

    fun clearSearch()

    fun hideKeyboard()

    /**
     * The null default lets callers change visibility without attaching a click handler.
     */
    fun setClearSearchIconVisibility(visible: Boolean, onClick: (() -> Unit)? = null)

    fun setRefreshing(isRefreshing: Boolean)

    /**
     * The nullable return means callers must handle a product id the view does not hold.
     */
    fun findBook(productId: String): LibraryBookModel?

    fun refreshLibrary()

    fun showBookInfo(id: String, bookTitle: String, authors: String)

    /**
     * As with showPrice, the formatted price may be null and must be handled.
     */
    fun showSubscriptionInfo(isNorleNexLibrarySubscription: Boolean, subscriptionNumber: String, formattedCurrentPrice: String?)

    fun showBookMenu(bookModel: LibraryBookModel)

    fun updateBook(bookModel: LibraryBookModel)

    /**
     * A Set, so each filter option is reported at most once.
     */
    fun getSelectedFilters(): Set<LibraryFilterOption>

    fun setSelectionMode(changed: Boolean)

    /**
     * The caller passes the target download state rather than having the view toggle it.
     */
    fun updateBookDownloadState(
        book: LibraryBookModel,
        isDownloadedState: Boolean
    )

    /**
     * Progress is addressed by product id, so the view has to locate the matching item itself.
     */
    fun updateProgress(productId: String, progress: LibraryItemProgressInfo)

    fun showMessage(message: String)

    /**
     * Carries both the order number and the ownership flag for the product with that id.
     */
    fun updateOwnership(productId: String, orderNumber: String, isOwned: Boolean)

    fun showBookShareOptions(book: BookModel)

    fun showDownloadResult(id: String, bookTitle: String, success: Boolean)

    fun showAudiobookPrompt(productId: String)

    fun showAddToShelf(book: BookModel)

    fun showErrorMessage(message: String)

    fun showBookSeries(seriesNumber: String, book: LibraryBookModel)

    fun openExternalLink(url: String, title: String)
    fun showBookProgress(id: String, progress: Int)
    fun showEmptyLibrary()
}
