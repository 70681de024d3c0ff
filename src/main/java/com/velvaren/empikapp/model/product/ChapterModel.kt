/*
 * Chapter data for the player and download list; download state, progress and the downloaded flag
 * change in place while the rest stays fixed.
 */
package com.velvaren.empikapp.model.product

import com.velvaren.empikapp.enums.DownloadState

/**
 * One audiobook chapter file (or a sample standing in for one) with its download state.
 */
data class ChapterModel(
    val chapterTitle: String,
    val sampleName: String = "",
    val position: Long = -1L,
    val expirationTime: String? = null,
    val fileNumber: Int,
    val downloadLink: String = "",
    val chapterLength: Long = 0L,
    val fileSize: Long = 0L,
) {
    var state: DownloadState = DownloadState.NOT_DOWNLOADED
    var isDownloaded: Boolean = false
    var progress: Int = 0
    var progressValue: Int
        get() = progress
        @JvmName("resetProgressValue") set(value) { progress = value }

    fun setWaitingForDownload() {
        state = DownloadState.WAITING_FOR_DOWNLOAD
    }

    /**
     * Any progress update through this call also marks the chapter IN_PROGRESS; the property
     * setter, named resetProgressValue on the JVM, changes only the number.
     */
    fun setProgressValue(value: Int) {
        progress = value
        state = DownloadState.IN_PROGRESS
    }
}
