/*
 * Drives the screen that lists an audiobook's chapters for offline storage. initialize must come
 * first: it keeps the book and error text, fetches the chapter data, marks the chapter numbers
 * already on the device, and then listens to download manager events so those marks refresh when
 * an event for this product arrives. The cached chapters list is what the buttons and the context
 * menu are computed from. Each download or removal sets the changed flag, which onBackPressed
 * hands to the view so the caller knows whether to reload.
 */
package com.velvaren.empikapp.ui.chapters

import com.velvaren.empikapp.connectionquality.ConnectionQualityBannerManager
import com.velvaren.empikapp.connectionquality.ConnectionQualityManager
import com.velvaren.empikapp.downloadmanager.notifier.DownloadManagerNotifier
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.logError
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.util.Formatter
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Chapters of an audiobook to keep on the device: lists them with their stored state, downloads
 * the chosen ones and removes stored ones.
 */
class DownloadChaptersPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val downloadProductUseCase: DownloadProductUseCase,
    private val offlineProductsManager: IOfflineProductsManager,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val downloadManagerNotifier: DownloadManagerNotifier,
    private val updateChaptersDataUseCase: UpdateChaptersDataUseCase,
    private val libraryRefreshUseCase: LibraryRefreshUseCase,
    private val userSession: UserSession,
    private val connectionQualityManager: ConnectionQualityManager,
    private val connectionQualityBannerManager: ConnectionQualityBannerManager,
) : Presenter<DownloadChaptersPresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Null until initialize, and most actions return early while it is null.
     */
    private var bookModel: BookModel? = null
    /**
     * Shown in the error snackbar when starting a download fails.
     */
    private var errorMessage: String = ""
    /**
     * Replaced by loadChapters and changed in place by refreshDownloadedChapters, and read by
     * showButtons and onOptionsClicked.
     */
    private var chapters: List<ChapterModel> = emptyList()
    /**
     * Set once a download or removal starts and never reset here, so leaving after any such action
     * asks the caller to reload.
     */
    private var changed = false

    fun initialize(bookModel: BookModel?, errorMessage: String) {
        this.bookModel = bookModel
        this.errorMessage = errorMessage
        bookModel?.let { view?.logBookDownloadState(it) }
        loadChapters()
        subscribe(downloadManagerNotifier.observe(), { event ->
            val productId = this.bookModel?.productId ?: return@subscribe
            // The book is read when the event arrives, and an event whose product id begins with
            // this book's id triggers the refresh, for example "12" when the event carries "12".
            if (event.productId.startsWith(productId)) refreshDownloadedChapters()
        })
    }

    /**
     * False when no book has been set.
     */
    fun isFreeSample(): Boolean = bookModel?.isFreeSample() == true

    fun getBookContentType(): MediaFormat = MediaFormat.AUDIOBOOK

    /**
     * Reads the stored chapter numbers again on resume, so changes made while the screen was away
     * are shown.
     */
    fun onResume() = refreshDownloadedChapters()

    fun onRetryClicked() = loadChapters()

    /**
     * Two steps: fetch the product's chapter list, then mark which chapters are stored before
     * showing them. The progress bar stays up until the second step delivers.
     */
    private fun loadChapters() {
        val book = bookModel ?: return
        view?.showProgressBar()
        subscribe(downloadProductUseCase.downloadProduct(book.productId), { dto ->
            val list = dto.chapters.orEmpty().map {
                // Length and size arrive as text, and a value that does not parse, such as "" or
                // "12 MB", becomes 0, so it adds nothing to the download-all size.
                ChapterModel(
                    chapterTitle = it.chapterTitle,
                    fileNumber = it.fileNumber,
                    downloadLink = it.downloadLink,
                    chapterLength = it.chapterLength.toLongOrNull() ?: 0L,
                    fileSize = it.fileSize.toLongOrNull() ?: 0L,
                )
            }
            // Only this inner step writes chapters, so the buttons below see the merged download
            // marks.
            subscribe(updateChaptersDataUseCase.updateChapters(book.productId, list), { updated ->
                chapters = updated
                view?.hideProgressBar()
                view?.setChapters(updated)
                // Example: chapters 1, 2 and 3 with only 2 stored give the view the set {2}.
                view?.setDownloadedChapters(updated.filter { it.isDownloaded }.map { it.fileNumber }.toSet())
                showButtons()
            })
        }, { error: Throwable ->
            logError(error)
            view?.hideProgressBar()
            view?.showErrorPlaceholder()
        })
    }

    /**
     * Updates the cached chapter objects in place instead of reloading the list, then refreshes
     * the view's marks and buttons. The cancel button is hidden once the manager reports no
     * download running for the book.
     */
    private fun refreshDownloadedChapters() {
        val book = bookModel ?: return
        subscribe(updateChaptersDataUseCase.getDownloadedChapterNumbers(book.productId), { numbers ->
            chapters.forEach { it.isDownloaded = numbers.contains(it.fileNumber) }
            view?.setDownloadedChapters(numbers)
            if (!offlineProductsManager.isDownloadInProgress(book.productId)) view?.hideCancelDownloadButton()
            showButtons()
        })
    }

    /**
     * The download-all button is enabled only when something is left to fetch, and its label is
     * the summed size of those chapters: unstored sizes of 100 and 250 give a formatted 350.
     */
    private fun showButtons() {
        val notDownloaded = chapters.filterNot { it.isDownloaded }
        view?.showSelectChaptersButton()
        view?.showDownloadAllButton(notDownloaded.isNotEmpty(), Formatter.formatFileSize(notDownloaded.sumOf { it.fileSize }))
    }

    fun onChaptersLoaded(shouldDownloadFirstChapter: Boolean) {
        // Nothing happens when the flag is false.
        if (shouldDownloadFirstChapter) view?.downloadFirstChapterIfNeeded()
    }

    fun onSelectionChanged(selected: Set<ChapterModel>) {
        // An empty selection goes back to the plain select button, and otherwise the label shows
        // the total size of the selection.
        if (selected.isEmpty()) {
            view?.showSelectChaptersButton()
        } else {
            view?.showSelectedChaptersSize(Formatter.formatFileSize(selected.sumOf { it.fileSize }))
        }
    }

    /**
     * The download manager fetches the chosen chapters that are not stored yet.
     */
    fun downloadChapters(selected: Set<ChapterModel>, all: Set<ChapterModel>) {
        val book = bookModel ?: return
        if (selected.isEmpty()) return
        view?.showDownloadButtons()
        changed = true
        // The manager receives the book and the set of chosen file numbers.
        subscribe(offlineProductsManager.downloadProduct(book, selected.map { it.fileNumber }.toSet()), {
            view?.showInfoSnackbar(null)
        }, { error: Throwable ->
            logError(error)
            // On failure the cancel button is hidden again and the error text from initialize is
            // shown.
            view?.hideCancelDownloadButton()
            view?.showErrorSnackbar(errorMessage)
        })
    }

    fun cancelDownload() {
        // Cancels by the book's product id, not by chapter, then reads again which chapters are
        // still stored.
        bookModel?.let { offlineProductsManager.cancelDownload(it.productId) }
        view?.hideCancelDownloadButton()
        refreshDownloadedChapters()
    }

    /**
     * Goes through cancelDownload, which works with the book's product id.
     */
    fun abortChapterDownload(chapterModel: ChapterModel) = cancelDownload()

    fun removeChapter(chapterModel: ChapterModel) = removeChapters(setOf(chapterModel))

    /**
     * Stored chapters are removed together: the files of the book go.
     */
    fun removeChapters(chaptersToRemove: Set<ChapterModel>) {
        val book = bookModel ?: return
        if (chaptersToRemove.isEmpty()) return
        changed = true
        // The view changes only after removal succeeds: each removed chapter is unmarked, then the
        // stored numbers are read again.
        subscribe(offlineProductsManager.removeAudiobook(book.productId), {
            chaptersToRemove.forEach { view?.markChapterNotDownloaded(it.fileNumber) }
            refreshDownloadedChapters()
        })
    }

    fun onOptionsClicked() {
        // The first flag means some chapter is not stored and the second means some chapter is
        // stored; with an empty chapters list both are false.
        view?.showContextMenu(chapters.any { !it.isDownloaded }, chapters.any { it.isDownloaded })
    }

    fun onDeviceLimitResult(isDeviceRemoved: Boolean, message: String?) {
        // The message, if any, is shown in either case, but chapters reload only when a device was
        // removed.
        message?.let { view?.showInfoSnackbar(it) }
        if (isDeviceRemoved) loadChapters()
    }

    fun onBackPressed() {
        // True if any download or removal was started since initialize.
        view?.finishAndReloadChapters(changed)
    }
}
