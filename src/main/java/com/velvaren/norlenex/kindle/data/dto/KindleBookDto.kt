/*
 * Holds a book's identifier, title, cover, author list and download and deletion flags, all
 * nullable.
 */
package com.velvaren.norlenex.kindle.data.dto

data class KindleBookDto(
    val productId: String?,
    val title: String?,
    val cover: String?,
    val authors: List<String>?,
    val availableToDownload: Boolean?,
    val deleted: Boolean?,
)
