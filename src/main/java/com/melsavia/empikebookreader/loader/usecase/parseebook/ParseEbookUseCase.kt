package com.melsavia.empikebookreader.loader.usecase.parseebook

import com.velvaren.empikapp.model.common.BookModel
import com.melsavia.kotlinepubreader.model.EpubBook
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * Turns a downloaded EPUB into its parsed book and the folder it was unpacked into; a damaged file
 * fails with EbookParseException.
 */
interface ParseEbookUseCase {
    /**
     * The String in the pair is the path of the folder the book was unpacked into.
     */
    fun parse(bookModel: BookModel, file: File): Single<Pair<EpubBook, String>>
}
