/*
 * Share-link data for a product, with its format flags.
 */
package com.velvaren.empikapp.model.product

/**
 * What a product's share link carries.
 */
data class BranchIOShareData(
    val productId: String,
    val title: String,
    val authors: String,
    val cover: String,
    val isAudioBook: Boolean,
    val isPDF: Boolean,
) {
    /**
     * Same value as isAudioBook, under the other spelling.
     */
    val isAudiobook: Boolean
        get() = isAudioBook
}
