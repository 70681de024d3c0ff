package com.velvaren.empikapp.model.highlights

/**
 * The row that opens a book's group in the quotes search results.
 */
class HeaderUsersQuoteModel(
    productId: String,
    title: String,
    authorsString: String,
) : UsersQuoteModel(productId = productId, title = title, authorsString = authorsString)
