package com.melsavia.empikebookreader.model

import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.ebookreader.ReaderStateModel
import com.velvaren.empikapp.model.highlights.UserQuoteReconstructModel
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.kotlinepubreader.model.EpubBook

/**
 * A downloaded, decrypted and parsed EPUB ready for the reader. path is the folder the archive was
 * unpacked into; computedSections holds the stored pagination, null when the book was never
 * computed; quotesMap holds the highlights to draw, by chapter href.
 */
class Ebook(
    val bookModel: BookModel,
    val epubBook: EpubBook,
    val path: String,
    val state: EbookState?,
    val computedSections: List<ComputeSectionResult>?,
    val quotesMap: MutableMap<String, MutableList<UserQuoteReconstructModel>>,
) {
    /**
     * book, product, epub and details() are aliases that return the same objects as bookModel and
     * epubBook.
     */
    val book: BookModel get() = bookModel
    val product: BookModel get() = bookModel
    val epub: EpubBook get() = epubBook

    fun details(): BookModel = bookModel

    fun isFreeSample(): Boolean = bookModel.isFreeSample()
}

/**
 * The saved reading position and style, and the marks to place while computing (data).
 */
class EbookState(
    val readerStateModel: ReaderStateModel,
    val data: List<BookmarkModel>,
)
