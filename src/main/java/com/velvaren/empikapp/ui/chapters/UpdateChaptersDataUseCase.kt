/*
 * Reads the set of stored chapter file numbers for a product from the offline store and copies it
 * onto chapter models as flags and states.
 */
package com.velvaren.empikapp.ui.chapters

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.enums.DownloadState
import com.velvaren.empikapp.model.product.ChapterModel
import io.reactivex.rxjava3.core.Single

/**
 * Marks the chapters of a product that are stored on the device.
 */
class UpdateChaptersDataUseCase(
    private val offlineProductsStoreManager: IOfflineProductsStoreManager
) {
    /**
     * The store is read on subscription, not when this method is called.
     */
    fun getDownloadedChapterNumbers(productId: String): Single<Set<Int>> =
        Single.fromCallable { offlineProductsStoreManager.getDownloadedChapterNumbers(productId) }

    /**
     * Changes and returns the same list instance. A chapter outside the set gets isDownloaded
     * false but keeps its earlier state.
     */
    fun updateChapters(productId: String, chapters: List<ChapterModel>): Single<List<ChapterModel>> =
        getDownloadedChapterNumbers(productId).map { downloaded ->
            chapters.onEach {
                it.isDownloaded = downloaded.contains(it.fileNumber)
                // Example: the set {1, 3} marks chapters 1 and 3 DOWNLOADED.
                if (it.isDownloaded) it.state = DownloadState.DOWNLOADED
            }
        }
}
