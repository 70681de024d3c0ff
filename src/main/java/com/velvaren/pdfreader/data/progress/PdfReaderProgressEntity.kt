/*
 * Room row storing the current and total page counts for one book and user pair.
 */
package com.velvaren.pdfreader.data.progress

import androidx.room.Entity

@Entity(tableName = "pdf_reader_progress", primaryKeys = ["bookId", "userId"])
class PdfReaderProgressEntity(
    val bookId: String,
    val userId: String,
    val currentPage: Int,
    val totalPages: Int,
) {
    companion object
}
