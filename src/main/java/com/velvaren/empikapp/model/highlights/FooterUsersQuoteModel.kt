package com.velvaren.empikapp.model.highlights

/**
 * The row that closes a book's group in the quotes search results.
 */
class FooterUsersQuoteModel : UsersQuoteModel()
