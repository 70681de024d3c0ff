/*
 * Turns a product's download answer into chapter models. The request goes through
 * DownloadProductUseCase with its default file formats. Each chapter entry of the answer maps to
 * exactly one ChapterModel, so the chapters keep the order the answer gives them.
 */
package com.velvaren.empikapp.ui.product.usecase

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.ui.chapters.UpdateChaptersDataUseCase
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import io.reactivex.rxjava3.core.Maybe

/**
 * Fetches the chapter list of an audiobook from its download answer.
 */
class AudioBookChapterDownloadUseCase(
    private val downloadProductUseCase: DownloadProductUseCase,
    private val offlineProductsManager: IOfflineProductsManager,
    private val updateChaptersDataUseCase: UpdateChaptersDataUseCase,
    private val offlineProductsStoreManager: IOfflineProductsStoreManager,
    private val userSession: UserSession,
) {
    /**
     * An answer without a chapter list yields an empty list, not an empty Maybe. The Maybe
     * completes empty or fails only when the download itself does.
     */
    fun getChapters(productId: String): Maybe<List<ChapterModel>> =
        downloadProductUseCase.downloadProduct(productId).map { dto ->
            dto.chapters.orEmpty().map {
                // Length and size arrive as text. A value that is not a whole number, such as
                // "12.5" or "abc", becomes 0 instead of failing the stream.
                ChapterModel(
                    chapterTitle = it.chapterTitle,
                    fileNumber = it.fileNumber,
                    downloadLink = it.downloadLink,
                    chapterLength = it.chapterLength.toLongOrNull() ?: 0L,
                    fileSize = it.fileSize.toLongOrNull() ?: 0L,
                )
            }
        }
}
