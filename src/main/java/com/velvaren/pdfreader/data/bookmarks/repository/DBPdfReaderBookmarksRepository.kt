/*
 * Turns each repository call into one call on the database's bookmark DAO, mapping between
 * PdfReaderBookmark and PdfReaderBookmarkEntity in both directions.
 */
package com.velvaren.pdfreader.data.bookmarks.repository

import com.velvaren.pdfreader.data.PdfReaderDatabase
import com.velvaren.pdfreader.data.bookmarks.PdfReaderBookmarkEntity
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark

internal class DBPdfReaderBookmarksRepository(database: PdfReaderDatabase) : PdfReaderBookmarksRepository {

    /**
     * Fetched once when the repository is built.
     */
    private val bookmarkDao = database.bookmarkDao()

    /**
     * Ordered by page, since the stored rows come back in insertion order.
     */
    override fun getBookmarks(bookId: String, userId: String): List<PdfReaderBookmark> =
        bookmarkDao.getBookmarks(bookId, userId).map { it.toBookmark() }.sortedBy { it.pageIndex }

    /**
     * Null passes through when the DAO finds no row.
     */
    override fun findBookmark(pageIndex: Int, bookId: String, userId: String): PdfReaderBookmark? =
        bookmarkDao.findBookmark(pageIndex, bookId, userId)?.toBookmark()

    override fun addBookmark(bookmark: PdfReaderBookmark) {
        // One insert per call; the entity keeps the model's id as its primary key, bookmarkId.
        bookmarkDao.insertBookmark(bookmark.toEntity())
    }

    override fun removeBookmark(bookmarkId: String) {
        bookmarkDao.deleteBookmark(bookmarkId)
    }

    /**
     * A PDF has no chapters, so both page columns hold the page index and the chapter title stays
     * empty.
     */
    private fun PdfReaderBookmark.toEntity() = PdfReaderBookmarkEntity(
        bookmarkId = id,
        bookId = bookId,
        userId = userId,
        pageInChapterIndex = pageIndex,
        pageInBookIndex = pageIndex,
        chapterTitle = "",
        creationDateTimestamp = creationDate
    )

    /**
     * Only pageInBookIndex is read back, and pageInChapterIndex and chapterTitle are dropped, so a
     * bookmark saved on page 7 returns as page 7.
     */
    private fun PdfReaderBookmarkEntity.toBookmark() = PdfReaderBookmark(
        id = bookmarkId,
        bookId = bookId,
        userId = userId,
        pageIndex = pageInBookIndex,
        creationDate = creationDateTimestamp
    )
}
