package com.velvaren.empikapp.ui.library

import com.velvaren.empikapp.model.common.BookModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Downloads products for offline use and removes them again.
 */
interface IOfflineProductsManager {

    /**
     * True once the product's files are kept for offline use.
     */
    fun isProductOffline(productId: String): Boolean

    fun isDownloadInProgress(productId: String): Boolean

    /**
     * Asks the backend for the product's files and queues them (of an audiobook, only the chapters
     * of [fileNumbers] when given); completes once they are queued.
     */
    fun downloadProduct(bookModel: BookModel, fileNumbers: Set<Int>? = null): Completable

    fun cancelDownload(productId: String)

    /**
     * Audiobooks and ebook files are removed by separate calls.
     */
    fun removeAudiobook(productId: String): Maybe<Boolean>

    fun removeEbookFiles(productId: String): Maybe<Boolean>

    /**
     * Removes the files of every product downloaded with one of these subscriptions.
     */
    fun removeProductsOfSubscriptions(subscriptionIds: List<Int>): Completable
}
