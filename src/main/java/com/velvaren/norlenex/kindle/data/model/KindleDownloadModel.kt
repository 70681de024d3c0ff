package com.velvaren.norlenex.kindle.data.model

/**
 * Where one book's file is fetched from, and the format its file name ends with.
 */
data class KindleDownloadModel(
    val productId: String,
    val downloadLink: String,
    val fileFormat: String,
)
