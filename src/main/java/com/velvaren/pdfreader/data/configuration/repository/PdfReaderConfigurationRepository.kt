/*
 * Storage contract for one reader configuration per book and user, read as nullable and written by
 * key.
 */
package com.velvaren.pdfreader.data.configuration.repository

import com.velvaren.pdfreader.data.PdfReaderConfiguration

internal interface PdfReaderConfigurationRepository {
    fun getConfiguration(bookId: String, userId: String): PdfReaderConfiguration?
    fun saveConfiguration(bookId: String, userId: String, pdfReaderConfiguration: PdfReaderConfiguration)
}
