/*
 * Room-backed configuration repository that converts between stored rows and
 * PdfReaderConfiguration through the mapping extensions.
 */
package com.velvaren.pdfreader.data.configuration.repository

import com.velvaren.pdfreader.data.PdfReaderConfiguration
import com.velvaren.pdfreader.data.PdfReaderDatabase

internal class DBPdfReaderConfigurationRepository(database: PdfReaderDatabase) : PdfReaderConfigurationRepository {

    private val configurationDao = database.configurationDao()

    /**
     * A missing row stays null, and the ids are dropped because the configuration has no fields
     * for them.
     */
    override fun getConfiguration(bookId: String, userId: String): PdfReaderConfiguration? = configurationDao.getConfiguration(bookId, userId)?.toConfiguration()

    override fun saveConfiguration(bookId: String, userId: String, pdfReaderConfiguration: PdfReaderConfiguration) {
        // The caller's ids become the row key, so saving replaces any row already stored for them.
        configurationDao.saveConfiguration(pdfReaderConfiguration.toEntity(bookId, userId))
    }
}
