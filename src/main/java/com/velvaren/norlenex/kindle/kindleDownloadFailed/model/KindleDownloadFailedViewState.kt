package com.velvaren.norlenex.kindle.kindleDownloadFailed.model

/**
 * Titles of the books that were not sent.
 */
data class KindleDownloadFailedViewState(
    val books: List<String>,
)
