/*
 * Copies a stored progress entity field by field into the model the use cases return, with
 * currentPage unchanged.
 */
package com.velvaren.pdfreader.data.progress.model

import com.velvaren.pdfreader.data.progress.PdfReaderProgressEntity

internal fun PdfReaderProgressEntity.toModel(): PdfReaderProgressModel = PdfReaderProgressModel(
    bookId = bookId,
    userId = userId,
    currentPage = currentPage,
    totalPages = totalPages,
)
