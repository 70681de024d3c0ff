/*
 * Builds a playable AudioBook from one of two inputs. The BookModel path downloads the product's
 * file data and turns each chapter into a ChapterModel. The productId path first fetches the
 * product details, makes a BookModel with the audiobook format only and then runs the first path.
 * Both return a Maybe, so an empty source ends with no book.
 */
package com.velvaren.empikapp.ui.audiobook.usecase

import com.velvaren.empikapp.connectionquality.ConnectionQualityManager
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import io.reactivex.rxjava3.core.Maybe

/**
 * Builds the playable [AudioBook]: the book and its chapters with their download links.
 */
class GetAudioBookUseCase(
    private val downloadProductUseCase: DownloadProductUseCase,
    private val offlineProductsStoreManager: IOfflineProductsStoreManager,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val userSession: UserSession,
    private val connectionQualityManager: ConnectionQualityManager
) {
    fun getAudioBook(bookModel: BookModel): Maybe<AudioBook> =
        downloadProductUseCase.downloadProduct(bookModel.productId).map { dto ->
            AudioBook(
                bookModel,
                dto.chapters.orEmpty().map {
                    ChapterModel(
                        chapterTitle = it.chapterTitle,
                        fileNumber = it.fileNumber,
                        downloadLink = it.downloadLink,
                        chapterLength = it.chapterLength.toLongOrNull() ?: 0L,
                        fileSize = it.fileSize.toLongOrNull() ?: 0L,
                    )
                }
            )
        }

    /**
     * The built BookModel takes only the listed fields of the product details; its other fields
     * keep their defaults.
     */
    fun getAudioBook(productId: String): Maybe<AudioBook> =
        getProductDetailsUseCase.getProductDetails(productId).flatMap { product ->
            getAudioBook(
                BookModel(
                    productId = product.productId,
                    cover = product.cover,
                    title = product.title,
                    formats = listOf(MediaFormat.AUDIOBOOK),
                    authors = product.authors,
                    lector = product.lector
                )
            )
        }
}
