/*
 * Immutable progress value used above the database layer, convertible to its Room row.
 */
package com.velvaren.pdfreader.data.progress.model

import com.velvaren.pdfreader.data.progress.PdfReaderProgressEntity

data class PdfReaderProgressModel(
    val bookId: String,
    val userId: String,
    val currentPage: Int,
    val totalPages: Int,
) {
    /**
     * Copies all four fields, keys included.
     */
    fun toEntity(): PdfReaderProgressEntity = PdfReaderProgressEntity(
        bookId = bookId,
        userId = userId,
        currentPage = currentPage,
        totalPages = totalPages,
    )
}
