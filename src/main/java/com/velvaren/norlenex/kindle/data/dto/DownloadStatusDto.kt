/*
 * Carries only a nullable product identifier for a download status.
 */
package com.velvaren.norlenex.kindle.data.dto

data class DownloadStatusDto(
    val productId: String?,
)
