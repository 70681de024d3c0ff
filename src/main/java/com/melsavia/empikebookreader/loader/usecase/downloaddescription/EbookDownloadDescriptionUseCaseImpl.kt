/*
 * Asks the backend for the book's download description, always offering EPUB and PDF as the
 * accepted formats. The API's Maybe is returned as it is.
 */
package com.melsavia.empikebookreader.loader.usecase.downloaddescription

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.product.DownloadRequestModel
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.product.DownloadDto
import io.reactivex.rxjava3.core.Maybe

class EbookDownloadDescriptionUseCaseImpl(
    private val velvarenServiceApi: VelvarenServiceApi,
) : EbookDownloadDescriptionUseCase {

    override fun getDescription(bookModel: BookModel): Maybe<DownloadDto> =
        velvarenServiceApi.downloadProduct(DownloadRequestModel(bookModel.productId, SUPPORTED_FILE_FORMATS))

    companion object {
        // Sent with every request. The downloader treats the answer as PDF when fileFormat equals
        // "PDF", ignoring case.
        private val SUPPORTED_FILE_FORMATS = listOf("EPUB", "PDF")
    }
}
