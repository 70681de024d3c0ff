package com.melsavia.empikebookreader.loader.usecase.downloaddescription

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.net.dto.product.DownloadDto
import io.reactivex.rxjava3.core.Maybe

/**
 * Asks the backend where the book's file is and in which format (EPUB or PDF).
 */
interface EbookDownloadDescriptionUseCase {
    /**
     * An empty result makes the download stream complete without emitting anything.
     */
    fun getDescription(bookModel: BookModel): Maybe<DownloadDto>
}
