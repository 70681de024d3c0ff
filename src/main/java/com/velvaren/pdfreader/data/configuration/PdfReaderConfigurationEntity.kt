/*
 * Room row holding the saved reader settings and document details for one book as seen by one
 * user.
 */
package com.velvaren.pdfreader.data.configuration

import androidx.room.Entity

/**
 * The composite key makes bookId plus userId unique, so a REPLACE insert overwrites the earlier
 * settings for that pair.
 */
@Entity(tableName = "pdf_reader_configuration", primaryKeys = ["bookId", "userId"])
class PdfReaderConfigurationEntity(
    val bookId: String,
    val userId: String,
    val pdfFileDirectory: String,
    val pdfTitle: String,
    val pdfAuthors: String,
    val coverUrl: String,
    val showWelcomeScreen: Boolean,
    val pageIndex: Int,
    val isHorizontalScrollEnabled: Boolean,
    val isContinuousScrollEnabled: Boolean,
    val isDoublePageLayoutEnabled: Boolean,
    val isColorInversionEnabled: Boolean,
    val isLandscapeEnabled: Boolean,
) {
    companion object
}
