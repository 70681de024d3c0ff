package com.velvaren.norlenex.kindle.data.dto

/**
 * Only the product id is carried, and it may be null.
 */
internal data class DownloadStatusDto(
    val productId: String?,
)
