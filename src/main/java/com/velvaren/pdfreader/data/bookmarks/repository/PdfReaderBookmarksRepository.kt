package com.velvaren.pdfreader.data.bookmarks.repository

import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark

/**
 * Bookmarks are kept per book and user; a find returns null when the page has none.
 */
internal interface PdfReaderBookmarksRepository {
    fun getBookmarks(bookId: String, userId: String): List<PdfReaderBookmark>
    /**
     * The page comes first, then the book and the user.
     */
    fun findBookmark(pageIndex: Int, bookId: String, userId: String): PdfReaderBookmark?
    fun addBookmark(bookmark: PdfReaderBookmark)
    /**
     * Takes the bookmark id, not the page.
     */
    fun removeBookmark(bookmarkId: String)
}
