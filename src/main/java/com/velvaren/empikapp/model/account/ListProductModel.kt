/*
 * Wraps a ListProductDto for display. The title has its suffix stripped, and the format strings
 * become MediaFormat values. The first format sets both the placeholder drawable and the single
 * format value.
 */
package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.net.dto.account.ListProductDto
import com.velvaren.empikapp.util.TitleSuffixUtil

/***************************************************************
 *  ListProductModel
 *
 *  List items model
 *
 *  [productId] - product identifier
 *  [cover] - url to product cover image
 *  [formats] - product format
 **************************************************************/
data class ListProductModel(private val listProductDto: ListProductDto) {

    val productId: String = listProductDto.productId
    val cover: String = listProductDto.cover
    val title: String = TitleSuffixUtil.stripSuffix(listProductDto.title)
    val formats: List<MediaFormat> = listProductDto.formats.map {
        // A name that matches no enum constant maps to UNKNOWN instead of throwing.
        try {
            MediaFormat.valueOf(it)
        } catch (exception: Exception) {
            MediaFormat.UNKNOWN
        }
    }
    val isPodcast: Boolean? = listProductDto.isPodcast
    val authors: List<String>? = listProductDto.authors
    /**
     * For example, [AUDIOBOOK, EBOOK] gives the audiobook placeholder, while an empty list gives
     * the book one.
     */
    val placeholderRes: Int =
        if (formats.firstOrNull() == MediaFormat.AUDIOBOOK) R.drawable.placeholder_audiobook else R.drawable.placeholder_book
    val format: MediaFormat? = formats.firstOrNull()
}
