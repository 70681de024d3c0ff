/*
 * Room row for one bookmark, keyed by bookmarkId, holding its book, user, page positions, chapter
 * title and creation timestamp.
 */
package com.velvaren.pdfreader.data.bookmarks

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pdf_reader_bookmark")
class PdfReaderBookmarkEntity(
    @PrimaryKey val bookmarkId: String,
    val bookId: String,
    val userId: String,
    val pageInChapterIndex: Int,
    val pageInBookIndex: Int,
    val chapterTitle: String,
    val creationDateTimestamp: Long
) {
    companion object
}
