/*
 * Defines what a presenter can do to the library main tab. It can switch between the loading,
 * empty, no-results and list states. It can populate the list or refresh single items, open
 * readers, details and dialogs, and report errors and download events. Most members are one-way
 * commands from the presenter to the view. A few let the presenter read state back from the view:
 * the current sorting option, the selected filters and chips, and a book looked up by id. Download
 * callbacks are keyed by downloadId strings, while most product actions are keyed by productId.
 */
package com.velvaren.empikapp.ui.library.tabs.main

import android.content.Intent
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.model.common.LibraryItemProgressInfo
import com.velvaren.empikapp.model.common.LimitedSubscriptionCreditsInfo
import com.velvaren.empikapp.mvp.INoInternetPresenterView
import com.velvaren.empikapp.mvp.IServerOrLocalErrorStandardAndPlaceholderPresenterView
import com.velvaren.empikapp.ui.account.regaincredits.OnRegainCreditDialogClosedListener
import com.velvaren.empikapp.ui.account.subscriptions.NoAvailableSubscriptionsPresenterView
import com.velvaren.empikapp.ui.audiobook.WifiDownloadSettingsPresenterView
import com.velvaren.empikapp.ui.destination.ActivityStarter
import com.velvaren.empikapp.ui.deviceslimit.SubscribedDevicesLimitPresenterView
import com.velvaren.empikapp.ui.library.usecase.LibraryProductStatusCallback
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.BaseDownloadableItem
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorProductModel
import com.velvaren.empikapp.view.filter.library.LibraryFilterChip
import com.velvaren.empikapp.view.filter.library.LibraryFilterOption
import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark

/**
 * Contract the library main tab screen implements for its presenter; the view also serves the
 * error, Wi-Fi download, device limit, subscription, product status, no-internet and
 * regain-credit callbacks inherited here.
 */
interface LibraryTabMainPresenterView : IServerOrLocalErrorStandardAndPlaceholderPresenterView,
    WifiDownloadSettingsPresenterView, SubscribedDevicesLimitPresenterView,
    NoAvailableSubscriptionsPresenterView, LibraryProductStatusCallback,
    INoInternetPresenterView, OnRegainCreditDialogClosedListener, ActivityStarter {
    /**
     * Declared as a var, so the presenter can read the current option and also assign a new one
     * directly. applySortingOption makes the same change with an explicit refresh flag.
     */
    var sortingOption: LibrarySortingOption
    /**
     * Redeclares a callback from an inherited interface. The productId and mediaFormat pair
     * identifies what changed availability.
     */
    override fun onProductAvailabilityChanged(isAvailable: Boolean, productId: String, mediaFormat: MediaFormat)
    fun showLoading()
    fun getSelectedFilters(): Set<LibraryFilterOption>
    /**
     * onClick defaults to null, so a caller can toggle the icon without passing a handler. Kotlin
     * applies this default to implementations and does not let them redeclare it.
     */
    fun setClearSearchIconVisibility(isVisible: Boolean, onClick: (() -> Unit)? = null)
    fun showSearchView()
    fun setSearchEnabled(isEnabled: Boolean)
    fun hideFilters()
    fun showEmptyState()
    fun showEmptyFilters()
    fun showNoResults()
    fun hideEmptyState()
    fun showProductTitle(productTitle: String)
    fun showBookPreview(book: BookModel)
    fun updateBookStatus(userProductId: String, productTitle: String, isDownloaded: Boolean)
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showAudioProgress(userProductId: String, authorName: String, isPlaySame: Boolean)
    fun showBookOptions(book: LibraryBookModel)
    /**
     * The result is nullable, so the presenter must handle an id the view does not currently hold.
     */
    fun getLibraryBookById(bookId: String): LibraryBookModel?
    fun showDownloadDialog(libraryBook: LibraryBookModel, canPlayBook: Boolean, productIsUnavailable: Boolean, showRemoveFromLibrary : Boolean)
    fun showReportProduct(reportErrorProduct: ReportErrorProductModel)
    /**
     * Overrides showMessage from an inherited interface, and takes a product name as its only
     * argument.
     */
    override fun showMessage(productName: String)
    fun showPlaybackError(productId: String, productName: String, errorMessage: String)
    fun openPdfBookmark(book: BookModel, bookmark: PdfReaderBookmark)
    fun openReader(productId: String, endpoint: String, mediaFormat: MediaFormat)

    fun showRemoveConfirmation(productId: String, sourceName: String?)
    fun showProgress()
    fun hideProgressBar()
    fun clearList()
    fun closeEditMode()
    fun openBookDetails(audioBookModel: BookModel)
    fun updateFilters(filterOptions: List<LibraryFilterOption>, changeSearchQuery: Boolean)
    fun showConfirmArchivingMultiplePopup(libraryBookModels: List<LibraryBookModel>)
    fun showConfirmArchivingPopup(libraryBookModel: LibraryBookModel)
    fun showConfirmRestoringBookPopup(libraryBookModel: LibraryBookModel)
    /**
     * Passes only progress info for the item found by productId, whereas refreshItem receives a
     * whole LibraryBookModel.
     */
    fun refreshItemUserProgressState(productId: String, libraryItemProgressInfo: LibraryItemProgressInfo)
    fun refreshItem(libraryBookModel: LibraryBookModel)
    fun showRemoveAudiobookChaptersDialog(model: BookModel)
    fun showRemoveEbookChaptersDialog(model: BookModel)
    fun showSnackbar(message: String?)
    fun showGeneralError()
    fun showSnackbarFromRoot()
    /**
     * Keyed by downloadId, like the download event methods further down, rather than by productId.
     */
    fun notifyOnProductError(downloadId: String)
    fun showUnknownError()
    fun showPermissionError()
    fun showLoadError()
    fun showSyncError()
    fun showSyncErrorIgnored()
    fun showActionFailedError()
    fun showRecyclerMessage()
    fun showCoverImage(message: String)
    fun reloadTab()
    fun showSubscriptionLimit(limitedSubscriptionCreditsInfo: List<LimitedSubscriptionCreditsInfo>)
    /**
     * Both choosers take ready-built BottomSheetModalOption lists, so the presenter decides which
     * entries appear.
     */
    fun showSortingChooser(options: List<BottomSheetModalOption>)
    fun showFilterChooser(options: List<BottomSheetModalOption>)
    fun showNoResultsText()
    fun showNoDownloadedProductsText()
    fun showNotAvailableMessage()
    fun notifyProductDeleted(productId: String)
    fun showDownloadLimitError()
    fun showDeleteError()
    fun showEmptyMode(showSubtitle: Boolean)
    /**
     * changeSearchQuery is passed on to the list: false keeps the items already shown and adds the
     * new page after them.
     */
    fun populateLibraryList(models: List<BaseDownloadableItem>, changeSearchQuery: Boolean)
    fun updateBookOptions(libraryBookModel: LibraryBookModel)
    fun refreshBookOptions(libraryBookModel: LibraryBookModel)
    fun hideBookOptions()
    fun dismissBookOptions()
    fun openProductDetails(productId: String)
    fun openProductReviews(productId: String)
    fun openSearch()
    fun prepareFilterChips(chips: List<LibraryFilterChip>)
    /**
     * Returns filter chips, not books, as a List. getSelectedFilters instead returns a Set of
     * LibraryFilterOption, where duplicates cannot occur.
     */
    fun getSelectedItems(): List<LibraryFilterChip>
    fun deleteItems(libraryBookModels: List<LibraryBookModel>)
    fun deleteItem(libraryBookModel: LibraryBookModel)
    /**
     * Each download lifecycle event identifies its download by downloadId. Among these events,
     * only the completed one also carries a LibraryBookModel, and only the error one a message.
     */
    fun onDownloadStartedWaitingEvent(downloadId: String)
    fun onDownloadProgressUpdateEvent(downloadId: String, position: Int)
    fun onDownloadCompletedEvent(downloadId: String, libraryBookModel: LibraryBookModel)
    fun onDownloadAbortedEvent(downloadId: String)
    fun onDownloadErrorEvent(downloadId: String, message: String)
    fun onDownloadNoInternetEvent(downloadId: String)
    /**
     * Unlike the download events, this one is keyed by productId.
     */
    fun hideGetDownloadLinkProgress(productId: String)
    fun showDownloadErrorPopup(downloadId: String, message: String)
    fun showInvalidBookPopUp(libraryBookModel: LibraryBookModel)
    fun refreshItemAfterQueueUpdate(productId: String, isSelected: Boolean)
    fun showShopSearchToastErrorHint()
    /**
     * The action to run on confirmation is passed in as a lambda, so the presenter needs no
     * separate confirmation callback for this dialog.
     */
    fun showBookAlreadyCompletedDialog(onConfirm: () -> Unit)
    /**
     * The refresh flag lets the presenter apply an option with or without requesting a reload in
     * the same call.
     */
    fun applySortingOption(librarySortingOption: LibrarySortingOption, refresh: Boolean)
    /**
     * intent is nullable, so implementations have to handle a call without one.
     */
    fun handleNewIntent(intent: Intent?, isNew: Boolean)
}
