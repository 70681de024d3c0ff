package com.velvaren.empikapp.downloadmanager.data

import com.velvaren.empikapp.enums.DownloadState
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.OfflineBookEntity
import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.OfflineContentInfo
import java.io.File

/**
 * The current user's downloaded products: their files under the app's files directory, their
 * download state and the stored book data that the offline library lists. Calls that touch the
 * database must run off the main thread.
 */
interface IOfflineProductsStoreManager {

    /**
     * Whether every file of the product is on the device.
     */
    fun isProductOffline(productId: String): Boolean

    /**
     * Downloaded and total file counts; empty when an audiobook's chapter count is unknown.
     */
    fun getOfflineContentInfo(productId: String, mediaFormat: MediaFormat): RxOptional<OfflineContentInfo>

    /**
     * Downloaded books matching the query and formats, ordered by an OrderOfflineBooksBy query.
     */
    fun getOfflineBooks(query: String?, formats: List<MediaFormat>, includePodcasts: Boolean, orderBy: String): List<BookModel>

    /**
     * Stored books of the given formats that were opened (streamed or downloaded), last opened first.
     */
    fun getOpenedBooks(formats: List<MediaFormat>): List<BookModel>

    /**
     * Stored download states keyed by product id; in kids mode only kids content.
     */
    fun getDownloadedBooks(isKidsMode: Boolean): Map<String, OfflineBookEntity>

    /**
     * The stored state of the current user's product, or null when none is stored.
     */
    fun getOfflineBookEntity(productId: String): OfflineBookEntity?

    /**
     * Keeps the state of a product already stored; a new one is saved as given.
     */
    fun saveOfflineBookEntity(bookModel: BookModel, offlineBookEntity: OfflineBookEntity?)

    /**
     * A given subscriptionId records the subscription the product was downloaded with.
     */
    fun setDownloadState(productId: String, state: DownloadState, subscriptionId: Int? = null)

    /**
     * Stores the book's data under the current user, where getBookModel and the offline lists read
     * it.
     */
    fun saveBookModel(bookModel: BookModel)

    /**
     * Null when no book data was saved for the current user.
     */
    fun getBookModel(productId: String): BookModel?

    fun getLastOpened(lineId: String): Long?

    fun isCompleted(lineId: String): Boolean?

    /**
     * The file of a downloaded book, or of one audiobook chapter when fileNumber is given; a path
     * under the product's directory whether or not the file is there yet.
     */
    fun getOfflineFile(productId: String, fileNumber: Int?, extension: String): File

    /**
     * The downloaded file of the book or chapter, or null when it is not on the device.
     */
    fun findOfflineFile(productId: String, fileNumber: Int?): File?

    fun setChapterCount(productId: String, count: Int)

    /**
     * Numbers of the chapter files present, whatever their extension; the book file is not
     * counted.
     */
    fun getDownloadedChapterNumbers(productId: String): Set<Int>

    /**
     * Deletes the product's files and its stored state; true when nothing is left.
     */
    fun removeProduct(productId: String): Boolean
}
