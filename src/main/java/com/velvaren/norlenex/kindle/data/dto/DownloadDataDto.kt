/*
 * Describes one downloadable product: its link, format, file size, purchase and offline validity
 * dates, subscription, line and message, with every field nullable.
 */
package com.velvaren.norlenex.kindle.data.dto

data class DownloadDataDto(
    val productId: String?,
    val format: String?,
    val downloadLink: String?,
    val message: String?,
    val fileSize: String?,
    val purchaseDate: String?,
    val offlineValidityDate: String?,
    val subscriptionId: Int?,
    val fileFormat: String?,
    val lineId: String?,
)
