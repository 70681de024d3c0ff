package com.velvaren.empikapp.ui.search.usecase.global

import com.velvaren.empikapp.model.common.BookModel

/**
 * One page of search results; isLastPage when no more pages follow.
 */
data class GlobalSearchResults(
    val query: String,
    val books: List<BookModel>,
    val isLastPage: Boolean,
)
