/*
 * Every list load goes through fetch. It stores the given filters, chips and sort order and asks
 * GetUserLibraryUseCase for the first page, and onEndReached then appends the following pages. The
 * first loadLibrary call also subscribes to download events, app-wide refreshes and the stored
 * filters, so the refresh path only works after it. The loading, loaded and allBooksLoaded flags
 * stop paging and reloads from overlapping. The books list mirrors the rows on screen, so removing
 * rows can trigger a reload once it is empty. Row and option actions run through execute, and
 * their failures go to actionErrorHandler, which leaves the list as it is.
 */
package com.velvaren.empikapp.ui.library.tabs.main

import android.content.Intent
import com.velvaren.empikapp.R
import com.velvaren.empikapp.downloadmanager.notifier.DownloadManagerNotifier
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadAborted
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadCompleted
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadEvent
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoInternetError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoServerConnectionError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadProgressChanged
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadRemoved
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadStartedWaiting
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.library.UserLibraryModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.mvp.errorHandlers.ErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.contenttype.getAppModeContentType
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.ui.common.usecase.share.ShareProductUseCase
import com.velvaren.empikapp.ui.common.usecase.share.ShareScreen
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.bookoptions.LibraryBookOptionCallback
import com.velvaren.empikapp.ui.library.productKey
import com.velvaren.empikapp.ui.library.toProductId
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.DownloadEventsErrorSummaryInteractor
import com.velvaren.empikapp.ui.library.usecase.GetLibraryStoredFiltersUseCase
import com.velvaren.empikapp.ui.library.usecase.GetUserLibraryUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryProductStatusUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorProductModel
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.view.filter.library.LibraryFilterChip
import com.velvaren.empikapp.view.filter.library.LibraryFilterOption
import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption
import com.velvaren.empikapp.view.filter.library.toMediaFormats
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOptionType
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import java.net.HttpURLConnection

/**
 * The user's books: loads them page by page with the chosen chips, filters, sort order and search
 * query, keeps the download states of the rows up to date, and carries out the row and book
 * options actions (download, archive, restore, finished state, queue, lists).
 */
class LibraryTabMainPresenter internal constructor(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val getUserLibraryUseCase: GetUserLibraryUseCase,
    private val getLibraryStoredFiltersUseCase: GetLibraryStoredFiltersUseCase,
    private val libraryProductStatusUseCase: LibraryProductStatusUseCase,
    private val offlineProductsManager: IOfflineProductsManager,
    private val downloadManagerNotifier: DownloadManagerNotifier,
    private val downloadEventsErrorSummaryInteractor: DownloadEventsErrorSummaryInteractor,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val libraryRefreshUseCase: LibraryRefreshUseCase,
    private val playQueueStoreManager: PlayQueueStoreManager,
    private val appStatusProvider: IAppStatusProvider,
    private val userSession: UserSession,
    private val resourceProvider: ResourceProvider,
    private val shareProductUseCase: ShareProductUseCase
) : Presenter<LibraryTabMainPresenterView>(rxAndroidTransformer), LibraryBookOptionCallback {

    /**
     * The last applied filters, chips and sort order. fetch overwrites them, and reload reuses
     * them for refresh, retry, deletions and device-limit results. Chip, filter and sort changes
     * update them and store them, but do not fetch by themselves.
     */
    private var filters: Set<LibraryFilterOption> = emptySet()
    private var chips: List<LibraryFilterChip> = emptyList()
    private var sorting = LibrarySortingOption.DEFAULT
    /**
     * null means no search; searchLibrary turns blank input into null.
     */
    private var query: String? = null
    /**
     * The rows of every page loaded since the last fetch; the view gets a fresh copy each time.
     */
    private val books = mutableListOf<LibraryBookModel>()
    /**
     * Starts true, so onEndReached does nothing before the first page arrives.
     */
    private var allBooksLoaded = true
    private var loading = false
    /**
     * Set by the first successful page; reloadLibrary does nothing until then.
     */
    private var loaded = false
    /**
     * Makes the subscriptions in loadLibrary happen only once per presenter.
     */
    private var started = false
    private var archiveConfirmationOff = false
    /**
     * The book whose PDF bookmarks were requested, held until onPdfBookmarkResult reads it.
     */
    private var pdfBookmarkBook: BookModel? = null

    /**
     * Offline if the chip, the filter option or the app-wide offline mode says so. This changes
     * both what fetch asks for and which empty state showLibrary picks.
     */
    private val isOffline get() = chips.contains(LibraryFilterChip.OFFLINE) || filters.contains(LibraryFilterOption.OFFLINE) || appStatusProvider.isOfflineMode()

    private val errorHandler = object : ErrorHandler() {
        override fun invoke(throwable: Throwable) {
            // Clears loading so that paging and reloadLibrary work again, and calls showProgress
            // as showLibrary does, before the base handler picks the placeholder.
            loading = false
            view?.showProgress()
            super.invoke(throwable)
        }

        override fun onNoInternet() {
            view?.showNoInternetErrorPlaceholder()
        }

        override fun onNoServerConnection(connectionErrorData: ConnectionErrorData) {
            view?.showConnectionError(connectionErrorData)
        }

        override fun onServerError(serverErrorData: ServerErrorData) {
            // 503 gets the technical break placeholder; every other server code goes to the
            // generic placeholder with that code.
            if (serverErrorData.code == HttpURLConnection.HTTP_UNAVAILABLE) view?.showTechnicalBreakPlaceholder()
            else view?.showServerErrorPlaceholder(serverErrorData.code)
        }

        override fun onLocalError(throwable: Throwable) {
            view?.showGeneralError()
        }
    }

    /**
     * An action that failed leaves the list as it is and says so.
     */
    private val actionErrorHandler: (Throwable) -> Unit = { view?.showActionFailedError() }

    // <editor-fold desc="Loading">

    /**
     * The first call restores the last chips, filters and sort order, which then win over the
     * view's.
     */
    fun loadLibrary(filters: Set<LibraryFilterOption>, chips: List<LibraryFilterChip>, sortingOption: LibrarySortingOption) {
        // Later calls go straight to fetch with the values they are given.
        if (started) {
            fetch(filters, chips, sortingOption)
            return
        }
        started = true
        // Both streams stay subscribed for as long as the presenter's subscriptions live, so
        // refreshes from elsewhere call reload with the current state.
        subscribe(downloadManagerNotifier.observe(), ::onDownloadEvent)
        subscribe(libraryRefreshUseCase.observeRefresh(), { reload() })
        // If reading the stored filters fails, the view's own values are fetched instead, so the
        // first load still happens.
        subscribe(getLibraryStoredFiltersUseCase.getStoredFilters(), { stored ->
            LibraryFilterChip.entries.forEach { it.isChecked = stored.chips.contains(it) }
            view?.prepareFilterChips(LibraryFilterChip.entries.filter { it.shouldBeVisible })
            // These calls pass false, while applyFilters and onSortingSelected pass true.
            view?.updateFilters(stored.filters, false)
            view?.applySortingOption(stored.sorting, false)
            fetch(stored.filters.toSet(), stored.chips, stored.sorting)
        }, { fetch(filters, chips, sortingOption) })
    }

    fun reloadLibrary(filters: Set<LibraryFilterOption>, chips: List<LibraryFilterChip>, sortingOption: LibrarySortingOption) {
        // Ignored before the first page and while a load runs, so a repeated call cannot start an
        // overlapping fetch.
        if (loaded && !loading) fetch(filters, chips, sortingOption)
    }

    fun searchLibrary(query: String?, filters: Set<LibraryFilterOption>, chips: List<LibraryFilterChip>, sortingOption: LibrarySortingOption) {
        // Example: a query of "  " is stored as null and searches the same as no query.
        this.query = query?.takeIf { it.isNotBlank() }
        fetch(filters, chips, sortingOption)
    }

    private fun reload() = fetch(filters, chips, sorting)

    private fun fetch(filters: Set<LibraryFilterOption>, chips: List<LibraryFilterChip>, sortingOption: LibrarySortingOption) {
        this.filters = filters
        this.chips = chips
        this.sorting = sortingOption
        // Example: with the FINISHED and IN_PROGRESS chips both checked this gives true, since
        // FINISHED is tested first. With neither chip it gives null, which is passed on as is.
        val completed = when {
            chips.contains(LibraryFilterChip.FINISHED) || filters.contains(LibraryFilterOption.FINISHED) -> true
            chips.contains(LibraryFilterChip.IN_PROGRESS) -> false
            else -> null
        }
        // loading stays true until showLibrary or the error handler clears it, which blocks
        // onEndReached and reloadLibrary in the meantime.
        loading = true
        view?.showLoading()
        view?.hideProgressBar()
        // With no format filter both ebooks and audiobooks are requested. archived is true from
        // either the chip or the filter option. On success this page replaces the list.
        subscribe(
            getUserLibraryUseCase.fetchLibrary(
                formats = filters.toMediaFormats().ifEmpty { listOf(MediaFormat.EBOOK, MediaFormat.AUDIOBOOK) },
                query = query,
                offlineMode = isOffline,
                completed = completed,
                archived = chips.contains(LibraryFilterChip.ARCHIVED) || filters.contains(LibraryFilterOption.ARCHIVED),
                contentType = appStatusProvider.isKidsMode().getAppModeContentType(),
                sorting = sortingOption,
                podcast = true
            ),
            { showLibrary(it, replace = true) },
            errorHandler
        )
    }

    fun onEndReached() {
        // Skipped while any load runs or when the last page reported that everything is loaded.
        if (loading || allBooksLoaded) return
        loading = true
        // loadNextPage takes no arguments, so the next page depends on the use case's state from
        // the last fetch.
        subscribe(getUserLibraryUseCase.loadNextPage(), { showLibrary(it, replace = false) }, errorHandler)
    }

    /**
     * Pages only follow one another, so there is nothing to load before the first.
     */
    fun onStartReached() = Unit

    private fun showLibrary(model: UserLibraryModel, replace: Boolean) {
        loading = false
        loaded = true
        // A fresh fetch clears the rows and a next page appends to them. allBooksLoaded comes from
        // the latest page only.
        if (replace) books.clear()
        books += model.libraryData.books
        allBooksLoaded = model.libraryData.allBooksLoaded
        // Without a view the state is still updated, but nothing is shown.
        val view = view ?: return
        view.showProgress()
        // Example: no query, no filters and chips [ALL] is not narrowed, so an empty result shows
        // the empty mode. With chips [ALL, ARCHIVED] it is narrowed and shows the no-results text.
        val narrowed = query != null || filters.isNotEmpty() || chips.any { it != LibraryFilterChip.ALL }
        when {
            // Order matters: rows first, then offline, then narrowed. An empty offline list shows
            // the no-downloads text even when a query is set.
            books.isNotEmpty() -> view.populateLibraryList(books.toList(), !allBooksLoaded)
            isOffline -> view.showNoDownloadedProductsText()
            narrowed -> view.showNoResultsText()
            else -> view.showEmptyMode(true)
        }
    }

    fun onRefresh() = reload()

    fun onRetryClicked() = reload()

    fun onViewResumed() {
        view?.setEmptyViewVisible(appStatusProvider.isKidsMode())
    }

    fun onEmptyPlaceholderClicked() {
        view?.openSearch()
    }

    fun onLimitInfoClicked() {
        view?.showSearchView()
    }

    // </editor-fold>

    // <editor-fold desc="Search, chips, filters and sorting">

    fun onSearchQueryChanged(query: String) {
        // The clear icon shows only for non-empty text, and its action clears the list.
        view?.setClearSearchIconVisibility(query.isNotEmpty()) { view?.clearList() }
        // Clearing the text reloads without a query. Typed text is only stored here; nothing is
        // fetched until searchLibrary is called.
        if (query.isEmpty()) {
            searchLibrary(null, filters, chips, sorting)
        } else {
            this.query = query
            view?.showEmptyFilters()
        }
    }

    fun onSearchActiveChanged(isActive: Boolean) {
        // Only when search closes with no stored query.
        if (!isActive && query == null) view?.hideEmptyState()
    }

    fun onChipSelectionChanged(chip: LibraryFilterChip, checkedChips: List<LibraryFilterChip>) {
        // The checked chips are kept and stored for the next load; no fetch starts here.
        chips = checkedChips
        execute(getLibraryStoredFiltersUseCase.setFilterChips(checkedChips))
    }

    fun onFilterButtonClicked() {
        // Each option is copied with its checked state taken from the current filters, so the
        // enum's own option model is left unchanged.
        view?.showFilterChooser(LibraryFilterOption.entries.map { it.option.copy(isChecked = filters.contains(it)) })
    }

    /**
     * The choice takes effect when the chooser closes.
     */
    fun onFilterOptionsSelected(options: List<BottomSheetModalOption>, selectedOptions: List<BottomSheetModalOption>) = Unit

    fun onFilterOptionsChanged(selectedOptions: List<BottomSheetModalOption>) {
        // Selected options are matched back to filter entries by title resource id; any option
        // matching no entry is dropped.
        val chosen = LibraryFilterOption.entries.filter { option ->
            selectedOptions.any { it.titleResId == option.option.titleResId }
        }
        applyFilters(chosen)
    }

    /**
     * Applies the remaining options the same way the chooser does.
     */
    fun onFilterRemoved(option: LibraryFilterOption) = applyFilters(filters.filter { it != option })

    private fun applyFilters(chosen: List<LibraryFilterOption>) {
        // Keeps the set, stores the list and passes true to the view; no fetch is made here.
        filters = chosen.toSet()
        execute(getLibraryStoredFiltersUseCase.setFilterOptions(chosen))
        view?.updateFilters(chosen, true)
    }

    fun onSortingButtonClicked() {
        view?.showSortingChooser(LibrarySortingOption.entries.map {
            BottomSheetModalOption(it.titleResId, BottomSheetModalOptionType.RADIO, it == sorting)
        })
    }

    fun onSortingSelected(option: BottomSheetModalOption) {
        // Unknown titles, and picking the current option again, are ignored, so nothing is stored
        // or sent to the view.
        val chosen = LibrarySortingOption.entries.firstOrNull { it.titleResId == option.titleResId } ?: return
        if (chosen == sorting) return
        sorting = chosen
        execute(getLibraryStoredFiltersUseCase.setSortingOption(chosen))
        view?.applySortingOption(chosen, true)
    }

    // </editor-fold>

    // <editor-fold desc="Rows">

    fun onLibraryItemClicked(book: LibraryBookModel) {
        // For audiobooks, opening the details is handed as a callback to the download settings
        // check, together with the view. Other formats show the preview straight away.
        if (book.bookModel.isAudioBook()) {
            addDisposable(checkDownloadSettingsUseCase.checkDownloadSettings({ view?.openBookDetails(book.bookModel) }, view))
        } else {
            view?.showBookPreview(book.bookModel)
        }
    }

    fun onBookPreviewRequested(book: LibraryBookModel) {
        view?.openProductDetails(book.productId)
    }

    fun requestBookOptions(book: LibraryBookModel) {
        // isInQueue runs inside the Maybe, so it is evaluated when execute subscribes, and &&
        // skips it for books that are not audiobooks.
        execute(Maybe.fromCallable { book.bookModel.isAudioBook() && isInQueue(book.productId) }, { inQueue ->
            view?.showDownloadDialog(book, offlineProductsManager.isDownloadInProgress(book.productId), inQueue, false)
        }, actionErrorHandler)
    }

    fun onBookLongClicked(book: LibraryBookModel) = requestBookOptions(book)

    /**
     * A tap on an archived book offers to restore it.
     */
    fun onBookSelected(book: LibraryBookModel) {
        view?.showConfirmRestoringBookPopup(book)
    }

    /**
     * Removing a row goes through the same archive path, including the optional confirmation.
     */
    fun onBookRemoveRequested(book: LibraryBookModel) = onArchive(book)

    fun onEditConfirmed(selected: List<LibraryBookModel>) {
        // An empty selection shows nothing.
        if (selected.isNotEmpty()) view?.showConfirmArchivingMultiplePopup(selected)
    }

    // </editor-fold>

    // <editor-fold desc="Downloads">

    fun onDownloadItemClicked(item: Any) {
        (item as? LibraryBookModel)?.let { downloadEventsErrorSummaryInteractor.removeEvent(it.productId.productKey) }
    }

    fun onBookDownloadRequested(book: LibraryBookModel) = download(book)

    fun onBookResumeRequested(book: LibraryBookModel) = download(book)

    /**
     * Pausing cancels the download, and resuming starts it again through download.
     */
    fun onBookPauseRequested(book: LibraryBookModel) = onBookCancelRequested(book)

    // The offline store is Room, which refuses the main thread.
    fun onBookCancelRequested(book: LibraryBookModel) = execute(Completable.fromAction { offlineProductsManager.cancelDownload(book.productId) })

    fun retryDownload(downloadId: String) {
        // The id is turned back into a product id to find the row in the view; an id with no row
        // does nothing.
        view?.getLibraryBookById(downloadId.toProductId())?.let(::download)
    }

    private fun download(book: LibraryBookModel) {
        // The settings check runs first. If the download request fails, the link progress is
        // hidden, the row is marked failed and the general error is shown through onLocalError.
        // Success does nothing here.
        addDisposable(checkDownloadSettingsUseCase.checkDownloadSettings({
            execute(offlineProductsManager.downloadProduct(book.bookModel), {}, { error ->
                view?.hideGetDownloadLinkProgress(book.productId)
                view?.notifyOnProductError(book.productId)
                errorHandler.onLocalError(error)
            })
        }, view))
    }

    private fun onDownloadEvent(event: DownloadEvent) {
        // Recorded before the view check, so errors are summarised even when no view is attached.
        downloadEventsErrorSummaryInteractor.recordErrorEvent(event)
        val view = view ?: return
        val downloadId = event.productId
        // No-server errors reuse the general error text, and a DownloadError without a message
        // falls back to it. A completed download first refreshes the book model. this.view is read
        // again in that callback, since the view may have changed by then. Rows the view does not
        // know are skipped.
        when (event) {
            is DownloadStartedWaiting -> view.onDownloadStartedWaitingEvent(downloadId)
            is DownloadProgressChanged -> view.onDownloadProgressUpdateEvent(downloadId, event.progress)
            is DownloadAborted -> view.onDownloadAbortedEvent(downloadId)
            is DownloadRemoved -> view.notifyProductDeleted(downloadId)
            is DownloadError -> view.onDownloadErrorEvent(downloadId, event.message ?: resourceProvider.getString(R.string.error_handler_general))
            is DownloadNoInternetError -> view.onDownloadNoInternetEvent(downloadId)
            is DownloadNoServerConnectionError -> view.onDownloadErrorEvent(downloadId, resourceProvider.getString(R.string.error_handler_general))
            is DownloadCompleted -> view.getLibraryBookById(downloadId.toProductId())?.let { book ->
                subscribe(getUserLibraryUseCase.updateBookModel(book), { updated ->
                    this.view?.onDownloadCompletedEvent(downloadId, updated)
                })
            }
        }
    }

    fun removeChapters(bookModel: BookModel) {
        // Audiobooks and ebooks use different removal calls. Both a false result and an error show
        // the delete error.
        val removal = if (bookModel.isAudioBook()) offlineProductsManager.removeAudiobook(bookModel.productId)
        else offlineProductsManager.removeEbookFiles(bookModel.productId)
        execute(removal, { removed ->
            if (removed) view?.notifyProductDeleted(bookModel.productId) else view?.showDeleteError()
        }, { view?.showDeleteError() })
    }

    fun removeInvalidBook(book: LibraryBookModel) = removeChapters(book.bookModel)

    fun onProductAvailabilityChanged(isAvailable: Boolean, productId: String, mediaFormat: MediaFormat) {
        if (!isAvailable) view?.showNotAvailableMessage()
    }

    // </editor-fold>

    // <editor-fold desc="Archive and finished state">

    fun onArchiveChecked(doNotShowAgain: Boolean) {
        // Kept only in memory, so a new presenter asks for confirmation again.
        archiveConfirmationOff = doNotShowAgain
    }

    fun archiveBook(book: LibraryBookModel) {
        // A book without a line id cannot be archived and is ignored without a message.
        val lineId = book.bookModel.lineId ?: return
        view?.hideBookOptions()
        // On success the row leaves both the view and books; if that empties the list, a reload
        // follows.
        execute(libraryProductStatusUseCase.updateStatus(lineId, archived = true, completed = null), {
            view?.deleteItem(book)
            view?.showProductTitle(resourceProvider.getString(R.string.book_archived))
            removeShown(listOf(book))
        }, actionErrorHandler)
    }

    fun archiveBooks(selected: List<LibraryBookModel>) {
        val lineIds = selected.mapNotNull { it.bookModel.lineId }
        // The line ids of the selected books are sent in one request.
        execute(libraryProductStatusUseCase.updateStatuses(lineIds, archived = true, completed = null), {
            view?.deleteItems(selected)
            view?.closeEditMode()
            removeShown(selected)
        }, actionErrorHandler)
    }

    fun restoreBook(book: LibraryBookModel) {
        val lineId = book.bookModel.lineId ?: return
        // Restored books leave this list in the same way archived ones do.
        execute(libraryProductStatusUseCase.updateStatus(lineId, archived = false, completed = null), {
            view?.deleteItem(book)
            view?.showProductTitle(resourceProvider.getString(R.string.book_restored))
            removeShown(listOf(book))
        }, actionErrorHandler)
    }

    private fun removeShown(removed: List<LibraryBookModel>) {
        // Matches by product id. Example: 3 rows with all 3 removed leaves the list empty and
        // starts a fetch with the current filters.
        books.removeAll { book -> removed.any { it.productId == book.productId } }
        if (books.isEmpty()) reload()
    }

    private fun setCompleted(book: LibraryBookModel, completed: Boolean) {
        val lineId = book.bookModel.lineId ?: return
        view?.dismissBookOptions()
        // Only the completed state is given; archived is left to the use case's default.
        execute(libraryProductStatusUseCase.updateStatus(lineId, completed = completed), {
            // The local model is changed in place after success, so the row and its options show
            // the new state without a reload.
            book.bookModel.completed = completed
            view?.refreshItem(book)
            if (completed) view?.refreshBookOptions(book) else view?.updateBookOptions(book)
            view?.showProductTitle(
                resourceProvider.getString(if (completed) R.string.book_marked_as_completed else R.string.book_marked_as_not_completed)
            )
        }, actionErrorHandler)
    }

    // </editor-fold>

    // <editor-fold desc="Results of other screens">

    fun onBookAddedToList(message: String?) {
        // A null message shows nothing.
        message?.let { view?.showSnackbar(it) }
    }

    fun onDeviceLimitResult(deviceLimitResolved: Boolean, message: String?) {
        message?.let { view?.showSnackbar(it) }
        // Only a resolved limit reloads the list.
        if (deviceLimitResolved) reload()
    }

    fun onPdfBookmarkResult(resultCode: Int, data: Intent?) {
        // Only these two result codes are handled. A chosen bookmark opens only if onBookmarks
        // stored a book before.
        when (resultCode) {
            PDF_BOOKMARK_CHOSEN -> {
                val bookmark = data?.getParcelableExtra<PdfReaderBookmark>(PDF_BOOKMARK_EXTRA) ?: return
                pdfBookmarkBook?.let { view?.openPdfBookmark(it, bookmark) }
            }
            PDF_BOOKMARKS_REMOVED -> reload()
        }
    }

    // </editor-fold>

    // <editor-fold desc="LibraryBookOptionCallback">

    override fun onInfoClick(model: LibraryBookModel) {
        view?.openProductDetails(model.productId)
    }

    override fun onDownload(model: LibraryBookModel) = download(model)

    override fun onRemoveFiles(model: LibraryBookModel) {
        if (model.bookModel.isAudioBook()) view?.showRemoveAudiobookChaptersDialog(model.bookModel)
        else view?.showRemoveEbookChaptersDialog(model.bookModel)
    }

    /**
     * Reads the queue for the current online or offline mode and matches by product id.
     */
    private fun isInQueue(productId: String) =
        playQueueStoreManager.getPlayQueue(appStatusProvider.isOfflineMode()).any { it.productId == productId }

    override fun onAddToQueue(model: LibraryBookModel) {
        // The queue write runs when execute subscribes, and the row is refreshed only after it
        // succeeds.
        execute(Completable.fromAction { playQueueStoreManager.addBookToQueue(model.bookModel, appStatusProvider.isOfflineMode()) }, {
            view?.refreshItemAfterQueueUpdate(model.productId, true)
        }, actionErrorHandler)
    }

    override fun onRemoveFromQueue(model: LibraryBookModel) {
        execute(Completable.fromAction { playQueueStoreManager.removeFromQueue(model.productId) }, {
            view?.refreshItemAfterQueueUpdate(model.productId, false)
        }, actionErrorHandler)
    }

    override fun onAddToList(model: LibraryBookModel) {
        view?.showRemoveConfirmation(model.productId, model.bookModel.cover)
    }

    override fun onMarkAsCompleted(model: LibraryBookModel) = setCompleted(model, true)

    override fun onMarkAsNotCompleted(model: LibraryBookModel) = setCompleted(model, false)

    override fun onRegainCredit(model: LibraryBookModel) {
        // Books without a line id do nothing.
        val lineId = model.bookModel.lineId ?: return
        view?.openReader(lineId, model.productId, model.bookModel.firstFormat)
    }

    override fun onBookmarks(model: LibraryBookModel) {
        val title = model.bookModel.title.orEmpty()
        // For PDFs the book is stored for onPdfBookmarkResult before the view call. Other formats
        // pass whether the book is an audiobook.
        if (model.isPdf()) {
            pdfBookmarkBook = model.bookModel
            view?.showPlaybackError(title, model.productId, userSession.userId.orEmpty())
        } else {
            view?.showAudioProgress(model.productId, title, model.bookModel.isAudioBook())
        }
    }

    override fun onQuotes(model: LibraryBookModel) {
        view?.updateBookStatus(model.productId, model.bookModel.title.orEmpty(), false)
    }

    override fun onReview(model: LibraryBookModel) {
        view?.openProductReviews(model.productId)
    }

    override fun onShare(model: LibraryBookModel) {
        // The share intent is started only if a view is attached when it arrives.
        subscribe(shareProductUseCase.share(model.bookModel, ShareScreen.LIBRARY), { view?.startActivity(it) })
    }

    override fun onArchive(model: LibraryBookModel) {
        // The popup is skipped once the user chose not to see it again.
        if (archiveConfirmationOff) archiveBook(model) else view?.showConfirmArchivingPopup(model)
    }

    override fun onRestore(model: LibraryBookModel) {
        view?.showConfirmRestoringBookPopup(model)
    }

    override fun onReportError(model: LibraryBookModel) {
        view?.showReportProduct(
            ReportErrorProductModel(model.productId, model.bookModel.title, model.bookModel.authorsString, model.bookModel.firstFormat)
        )
    }

    // </editor-fold>

    companion object {
        /**
         * The result codes matched in onPdfBookmarkResult, and the extra key the chosen bookmark
         * is read from.
         */
        private const val PDF_BOOKMARK_CHOSEN = 445
        private const val PDF_BOOKMARKS_REMOVED = 556
        private const val PDF_BOOKMARK_EXTRA = "bookmark_to_navigate"
    }
}
