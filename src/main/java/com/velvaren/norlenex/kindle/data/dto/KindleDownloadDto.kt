/*
 * Pairs a download status with its download data, and either one may be null.
 */
package com.velvaren.norlenex.kindle.data.dto

data class KindleDownloadDto(
    val downloadStatus: DownloadStatusDto?,
    val downloadData: DownloadDataDto?,
)
