/*
 * Downloads products for offline use through the download manager and keeps the offline store and
 * the download events in step with each file. downloadProduct asks the server for the product's
 * links, then enqueue saves the book, builds one download per missing file or chapter, records
 * them in the downloads map and hands them to the manager. The manager reports back through the
 * callbacks of this object; each end callback first drops its download from the map in finish,
 * then sets the stored state and sends an event. Cancelling and removing files also clear the
 * product's map entry and cancel its running downloads.
 */
package com.velvaren.empikapp.ui.library

import com.velvaren.downloadmanager.VelvarenDownloadManager
import com.velvaren.downloadmanager.data.VelvarenDownload
import com.velvaren.downloadmanager.notifier.VelvarenDownloadCallback
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadAborted
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadCompleted
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoInternetError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoServerConnectionError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadProgressChanged
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadRemoved
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadStartedWaiting
import com.velvaren.empikapp.enums.DownloadState
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.product.DownloadRequestModel
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.product.DownloadDto
import com.velvaren.empikapp.ui.library.usecase.NotifyDownloadChangesUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Turns a product's download answer into downloads for the download manager, and keeps the
 * offline store and the download events up to date as they run.
 */
internal class OfflineProductsManager(
    private val serviceApi: VelvarenServiceApi,
    private val offlineProductsStoreManager: IOfflineProductsStoreManager,
    private val downloadManager: VelvarenDownloadManager,
    private val notifyDownloadChangesUseCase: NotifyDownloadChangesUseCase,
    private val filesDir: File
) : IOfflineProductsManager, VelvarenDownloadCallback {

    /**
     * Downloads queued or running, by product id.
     */
    private val downloads: MutableMap<String, List<VelvarenDownload>> = ConcurrentHashMap()

    /**
     * Registration happens once per instance, so every download the manager reports reaches these
     * callbacks; for a product with no map entry, finish leaves the map unchanged.
     */
    init {
        downloadManager.registerCallback(this)
    }

    override fun isProductOffline(productId: String) = offlineProductsStoreManager.isProductOffline(productId)

    /**
     * True from enqueue until the last queued file of the product ends, or until the product is
     * cancelled or removed.
     */
    override fun isDownloadInProgress(productId: String) = downloads.containsKey(productId)

    /**
     * The server answer decides which files exist. enqueue runs inside fromAction, so an exception
     * it throws, such as a missing link, becomes the Completable's error.
     */
    override fun downloadProduct(bookModel: BookModel, fileNumbers: Set<Int>?): Completable =
        serviceApi.downloadProduct(DownloadRequestModel(bookModel.productId, SUPPORTED_FILE_FORMATS))
            .flatMapCompletable { dto -> Completable.fromAction { enqueue(bookModel, dto, fileNumbers) } }

    /**
     * A non-empty chapter list means one download per chapter; otherwise a single file comes from
     * dto.downloadLink.
     */
    private fun enqueue(bookModel: BookModel, dto: DownloadDto, fileNumbers: Set<Int>?) {
        val productId = bookModel.productId
        // Downloads without a line id use the product id as their line.
        val lineId = bookModel.lineId ?: productId
        val chapters = dto.chapters.orEmpty()
        offlineProductsStoreManager.saveBookModel(bookModel)
        val queued = if (chapters.isNotEmpty()) {
            offlineProductsStoreManager.setChapterCount(productId, chapters.size)
            val downloaded = offlineProductsStoreManager.getDownloadedChapterNumbers(productId)
            // A chapter is queued when it is not on the device and fileNumbers is null or contains
            // it, because fileNumbers?.contains(...) != false is true for null. Example: with
            // chapters 1 to 5, chapters 2 and 3 already downloaded and fileNumbers {3, 4}, only
            // chapter 4 is queued. The title falls back to the chapter title, and an unreadable
            // size becomes 0.
            chapters.filter { !downloaded.contains(it.fileNumber) && fileNumbers?.contains(it.fileNumber) != false }.map { chapter ->
                createDownload(
                    productId, chapter.fileNumber, chapter.downloadLink, bookModel.title ?: chapter.chapterTitle,
                    extensionOf(chapter.downloadLink), chapter.fileSize.toLongOrNull() ?: 0L, lineId, chapters.size
                )
            }
        } else {
            // The book model is already saved when this throws, so the error leaves it in the
            // store.
            val link = dto.downloadLink ?: throw IOException("No download link for $productId")
            listOf(
                createDownload(
                    productId, null, link, bookModel.title.orEmpty(),
                    dto.fileFormat?.lowercase(Locale.ROOT) ?: extensionOf(link), dto.fileSize?.toLongOrNull() ?: 0L, lineId, null
                )
            )
        }
        // Nothing is left to fetch, for example every chapter is already downloaded, so the
        // product is marked DOWNLOADED at once and gets no map entry.
        if (queued.isEmpty()) {
            offlineProductsStoreManager.setDownloadState(productId, DownloadState.DOWNLOADED)
            return
        }
        // The entry is written before any download starts, so callbacks for these downloads find
        // it in finish.
        downloads[productId] = queued
        offlineProductsStoreManager.setDownloadState(productId, DownloadState.WAITING_FOR_DOWNLOAD, dto.subscriptionId)
        queued.forEach { downloadManager.download(it) }
    }

    /**
     * The id follows downloadId, so finish can recover the product id with toProductId. fileName
     * is the store's file for this product and chapter, given relative to filesDir.
     */
    private fun createDownload(
        productId: String, fileNumber: Int?, url: String, title: String, extension: String,
        fileSize: Long, lineId: String, chapterCount: Int?
    ) = VelvarenDownload(
        id = downloadId(productId, fileNumber),
        url = url,
        title = title,
        fileName = offlineProductsStoreManager.getOfflineFile(productId, fileNumber, extension).relativeTo(filesDir).path,
        fileSize = fileSize,
        lineId = lineId,
        audiobookChapterCount = chapterCount
    )

    /**
     * Drops the query, keeps the last path segment and takes the text after its last dot; for
     * example ch01.mp3?t=1 gives mp3. A segment with no dot gives DEFAULT_EXTENSION, and the case
     * is kept as it is.
     */
    private fun extensionOf(link: String) =
        link.substringBefore('?').substringAfterLast('/').substringAfterLast('.', DEFAULT_EXTENSION)

    override fun cancelDownload(productId: String) {
        // The entry is removed before cancelling, so later callbacks for these downloads find
        // nothing left in the map.
        downloads.remove(productId)?.forEach { downloadManager.cancel(it) }
        updateStateAfterStop(productId)
    }

    override fun removeAudiobook(productId: String): Maybe<Boolean> = removeFiles(productId)

    override fun removeEbookFiles(productId: String): Maybe<Boolean> = removeFiles(productId)

    /**
     * blockingGet runs each removal on the calling thread in turn; only products from
     * getDownloadedBooks(false) whose subscriptionId is in the list are touched.
     */
    override fun removeProductsOfSubscriptions(subscriptionIds: List<Int>): Completable = Completable.fromAction {
        offlineProductsStoreManager.getDownloadedBooks(false).values
            .filter { subscriptionIds.contains(it.subscriptionId) }
            .forEach { removeFiles(it.productId).blockingGet() }
    }

    private fun removeFiles(productId: String): Maybe<Boolean> = Maybe.fromCallable {
        downloads.remove(productId)?.forEach { downloadManager.cancel(it) }
        // The Maybe emits the store's Boolean, and the removed event is sent only when that
        // Boolean is true.
        offlineProductsStoreManager.removeProduct(productId).also { removed ->
            if (removed) notify { notifyDownloadRemoved(DownloadRemoved(productId)) }
        }
    }

    /**
     * A stopped download leaves the product downloaded in part when some chapters are on the device.
     */
    private fun updateStateAfterStop(productId: String, state: DownloadState = DownloadState.NOT_DOWNLOADED) {
        // Example: a cancelled audiobook with chapters 1 and 2 on the device becomes
        // DOWNLOADED_PARTIALLY. A passed-in ERROR is kept whatever is on the device.
        val partly = offlineProductsStoreManager.getDownloadedChapterNumbers(productId).isNotEmpty()
        offlineProductsStoreManager.setDownloadState(
            productId,
            if (state == DownloadState.NOT_DOWNLOADED && partly) DownloadState.DOWNLOADED_PARTIALLY else state
        )
    }

    /**
     * Returning null from computeIfPresent deletes the key, so the product leaves the map with its
     * last download. Example: [ch1, ch2] becomes [ch2] when ch1 ends; when ch2 ends the entry is
     * removed and isDownloadInProgress turns false.
     */
    private fun finish(download: VelvarenDownload): String {
        val productId = download.id.toProductId()
        downloads.computeIfPresent(productId) { _, list -> (list - download).takeIf { it.isNotEmpty() } }
        return productId
    }

    /**
     * Downloads report from several threads; the event subjects take one event at a time.
     */
    private fun notify(action: NotifyDownloadChangesUseCase.() -> Unit) = synchronized(this) {
        notifyDownloadChangesUseCase.action()
    }

    // <editor-fold desc="VelvarenDownloadCallback">

    override fun onDownloadPending(download: VelvarenDownload): Maybe<Unit> = Maybe.defer {
        // Maybe.defer makes the space check run when the manager subscribes, not when this method
        // is called. A file larger than the usable space on filesDir's volume fails with an error
        // and sends no waiting event.
        if (download.fileSize > filesDir.usableSpace) {
            Maybe.error(IOException("Not enough space for ${download.fileName}"))
        } else {
            notify { notifyDownloadStartedWaiting(DownloadStartedWaiting(download.id)) }
            Maybe.just(Unit)
        }
    }

    override fun onProgress(download: VelvarenDownload, progress: Int) {
        notify { notifyDownloadProgressChanged(DownloadProgressChanged(download.id, progress)) }
    }

    override fun onDownloadCompleted(download: VelvarenDownload, fileSize: Long) {
        // The store decides whether the whole product is now on the device, so a finished chapter
        // of an unfinished audiobook gives DOWNLOADED_PARTIALLY.
        val productId = finish(download)
        offlineProductsStoreManager.setDownloadState(
            productId,
            if (offlineProductsStoreManager.isProductOffline(productId)) DownloadState.DOWNLOADED
            else DownloadState.DOWNLOADED_PARTIALLY
        )
        notify { notifyDownloadCompleted(DownloadCompleted(download.id, fileSize)) }
    }

    override fun onLineCompleted(lineId: String) = Unit

    override fun onNoInternetError(download: VelvarenDownload) {
        // Each error callback stops only this download and sets ERROR; the product's other files
        // stay in the map.
        updateStateAfterStop(finish(download), DownloadState.ERROR)
        notify { notifyDownloadNoInternetError(DownloadNoInternetError(download.id)) }
    }

    override fun onNoServerConnectionError(download: VelvarenDownload) {
        updateStateAfterStop(finish(download), DownloadState.ERROR)
        notify { notifyDownloadNoServerConnectionError(DownloadNoServerConnectionError(download.id)) }
    }

    override fun onInsufficientSpaceError(download: VelvarenDownload) {
        updateStateAfterStop(finish(download), DownloadState.ERROR)
        // A lack of space is reported as a general error with no message.
        notify { notifyDownloadError(DownloadError(download.id, null)) }
    }

    override fun onDownloadFailedUnexpectedly(download: VelvarenDownload) {
        updateStateAfterStop(finish(download), DownloadState.ERROR)
        notify { notifyDownloadError(DownloadError(download.id, null)) }
    }

    /**
     * No state is set here; cancelDownload and removeFiles update the store themselves.
     */
    override fun onDownloadCancelled(download: VelvarenDownload) {
        notify { notifyDownloadAborted(DownloadAborted(download.id)) }
    }

    // </editor-fold>

    companion object {
        private const val DEFAULT_EXTENSION = "bin"
        /**
         * Sent with every download request, so the server answers only for these formats.
         */
        private val SUPPORTED_FILE_FORMATS = listOf("EPUB", "PDF", "MP3")
    }
}
