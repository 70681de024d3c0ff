/*
 * Holds one bookmark-list row for a product, with its cover, title, authors, format and bookmark
 * count. It can be built directly or from a BookModel, and it picks a cover placeholder drawable
 * from the media format.
 */
package com.velvaren.empikapp.model.bookmarks

import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.search.data.model.SearchProductItemModel

class ProductBookmarksModel(
    val productId: String,
    val cover: String?,
    val title: String?,
    val authorsString: String,
    val format: MediaFormat?,
    val bookmarksCount: Int
) : SearchProductItemModel(productId) {

    /**
     * Copies the book's fields but keeps only its first format, so the placeholder follows that
     * first format.
     */
    constructor(
        bookmarksCount: Int,
        bookModel: BookModel
    ) : this(
        productId = bookModel.productId,
        cover = bookModel.cover,
        title = bookModel.title,
        authorsString = bookModel.authorsString,
        format = bookModel.firstFormat,
        bookmarksCount = bookmarksCount
    )

    val placeholderRes: Int
        get() = when (format) {
            MediaFormat.AUDIOBOOK -> R.drawable.placeholder_audiobook
            else -> R.drawable.placeholder_book
        }
}
