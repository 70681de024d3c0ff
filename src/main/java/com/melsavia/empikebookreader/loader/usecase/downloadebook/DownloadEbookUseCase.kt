package com.melsavia.empikebookreader.loader.usecase.downloadebook

import com.velvaren.empikapp.model.common.BookModel
import io.reactivex.rxjava3.core.Observable
import java.io.File

/**
 * Downloads the book's file (encrypted on disk) unless it is already there, reporting progress.
 */
interface DownloadEbookUseCase {
    fun download(bookModel: BookModel): Observable<EbookDownloadState>
}

/**
 * Progress may come any number of times before Downloaded; a file already on disk yields
 * Downloaded alone.
 */
sealed class EbookDownloadState {
    /**
     * Percent of the file received, 0 to 100.
     */
    data class Progress(val percent: Int) : EbookDownloadState()

    data class Downloaded(val file: File, val isPdf: Boolean) : EbookDownloadState()
}
