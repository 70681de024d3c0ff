package com.velvaren.empikapp.model.highlights

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.search.data.model.SearchProductItemModel

/**
 * A book in the quotes search results, shown as the header of its quotes.
 */
class ProductUsersQuotesModel(
    val productId: String,
    val cover: String?,
    val title: String,
    val authorsString: String,
    val quotesCount: Int,
) : SearchProductItemModel(productId) {

    /**
     * A missing book title becomes an empty string. productId also goes to the search item base.
     */
    constructor(quotesCount: Int, bookModel: BookModel) : this(
        productId = bookModel.productId,
        cover = bookModel.cover,
        title = bookModel.title.orEmpty(),
        authorsString = bookModel.authorsString,
        quotesCount = quotesCount
    )
}
