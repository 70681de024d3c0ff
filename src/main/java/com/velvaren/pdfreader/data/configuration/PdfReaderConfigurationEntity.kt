package com.velvaren.pdfreader.data.configuration

import androidx.room.Entity

/**
 * The composite key allows one stored configuration per book per user.
 */
@Entity(primaryKeys = ["bookId", "userId"])
class PdfReaderConfigurationEntity(
    val bookId: String,
    val userId: String,
    val pdfFileDirectory: String,
    val pdfTitle: String,
    val pdfAuthors: String,
    val coverUrl: String,
    val isNightMode: Boolean,
    val fontSize: Int,
    val isAutoRotate: Boolean,
    val isScrollMode: Boolean,
    val isFullscreen: Boolean,
    val isSpeechEnabled: Boolean,
    val isAnnotationsVisible: Boolean,
) {
    /**
     * Kept empty so extension functions can be attached to the companion.
     */
    companion object
}
