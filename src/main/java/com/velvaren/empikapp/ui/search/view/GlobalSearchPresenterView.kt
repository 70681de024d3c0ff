package com.velvaren.empikapp.ui.search.view

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.search.usecase.global.GlobalSearchResults

/**
 * The global search bar: hints while typing, recent phrases and titles while empty, results
 * after a search.
 */
interface GlobalSearchPresenterView : SearchPresenterView<GlobalSearchResults, String> {
    /**
     * Shown while typing. Picking a hint sets it as the query and submits it.
     */
    fun showHints(hints: List<String>)

    fun setRecentBooks(books: List<BookModel>)

    fun showLoading()

    fun hideLoading()

    fun openProduct(book: BookModel)
}
