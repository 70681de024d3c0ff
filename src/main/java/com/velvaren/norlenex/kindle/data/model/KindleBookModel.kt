/*
 * Book entry in the Kindle library, with download availability and deletion flags.
 */
package com.velvaren.norlenex.kindle.data.model

data class KindleBookModel(
    val productId: String,
    val title: String,
    val cover: String,
    val author: String,
    val availableToDownload: Boolean,
    val deleted: Boolean,
)
