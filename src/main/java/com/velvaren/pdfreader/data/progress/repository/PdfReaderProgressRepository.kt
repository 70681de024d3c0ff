/*
 * Storage contract for reading, clearing and saving progress for a book and user pair.
 */
package com.velvaren.pdfreader.data.progress.repository

import com.velvaren.pdfreader.data.progress.model.PdfReaderProgressModel

internal interface PdfReaderProgressRepository {
    fun getProgress(bookId: String, userId: String): PdfReaderProgressModel?
    fun deleteProgress(bookId: String, userId: String)
    /**
     * The keys come from the model itself.
     */
    fun saveProgress(readerProgress: PdfReaderProgressModel)
}
