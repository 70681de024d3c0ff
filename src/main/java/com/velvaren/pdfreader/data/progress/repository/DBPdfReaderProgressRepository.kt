/*
 * Room-backed progress repository that passes calls straight to the DAO and converts between rows
 * and PdfReaderProgressModel.
 */
package com.velvaren.pdfreader.data.progress.repository

import com.velvaren.pdfreader.data.PdfReaderDatabase
import com.velvaren.pdfreader.data.progress.model.PdfReaderProgressModel
import com.velvaren.pdfreader.data.progress.model.toModel

internal class DBPdfReaderProgressRepository(database: PdfReaderDatabase) : PdfReaderProgressRepository {

    private val progressDao = database.progressDao()

    /**
     * Null when nothing is stored for the pair.
     */
    override fun getProgress(bookId: String, userId: String): PdfReaderProgressModel? =
        progressDao.getProgress(bookId, userId)?.toModel()

    /**
     * Deleting a pair that has no row leaves the table unchanged.
     */
    override fun deleteProgress(bookId: String, userId: String) {
        progressDao.deleteProgress(bookId, userId)
    }

    override fun saveProgress(readerProgress: PdfReaderProgressModel) {
        progressDao.saveProgress(readerProgress.toEntity())
    }
}
