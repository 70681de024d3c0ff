package com.velvaren.pdfreader.data.bookmarks

import androidx.room.Entity

/**
 * One row holds a single page bookmark for one user and one book.
 */
@Entity
class PdfReaderBookmarkEntity(
    val bookmarkId: String,
    val bookId: String,
    val userId: String,
    val pageNumber: Int,
    val pageCount: Int,
    val chapterTitle: String,
    val createdAt: Long
) {
    companion object
}
