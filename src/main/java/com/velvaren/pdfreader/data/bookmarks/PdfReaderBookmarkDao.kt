/*
 * Room DAO for bookmark rows. Its queries filter by user, and by book where given, and sort by
 * page in book, while delete and insert act on the bookmarkId key.
 */
package com.velvaren.pdfreader.data.bookmarks

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PdfReaderBookmarkDao {

    @Query("""SELECT * FROM pdf_reader_bookmark WHERE bookId = :bookId AND userId = :userId ORDER BY pageInBookIndex ASC""")
    fun getBookmarks(bookId: String, userId: String): List<PdfReaderBookmarkEntity>

    /**
     * Returns null when no bookmark matches the page, book and user.
     */
    @Query("""SELECT * FROM pdf_reader_bookmark WHERE pageInBookIndex = :pageNumber AND bookId = :bookId AND userId = :userId""")
    fun findBookmark(pageNumber: Int, bookId: String, userId: String): PdfReaderBookmarkEntity?

    @Query("""DELETE FROM pdf_reader_bookmark WHERE bookmarkId = :bookmarkId""")
    fun deleteBookmark(bookmarkId: String)

    /**
     * REPLACE overwrites a row with the same bookmarkId instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookmark(bookmark: PdfReaderBookmarkEntity)

    /**
     * Spans all of the user's books, highest page first, so pages from different books interleave.
     */
    @Query("""SELECT * FROM pdf_reader_bookmark WHERE userId = :userId ORDER BY pageInBookIndex DESC""")
    fun getBookmarksForUser(userId: String): List<PdfReaderBookmarkEntity>
}
