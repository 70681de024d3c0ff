/*
 * Lists the display callbacks that BaseUserMarksSearchPresenter calls for loading, results, recent
 * searches, no results and the empty state.
 */
package com.velvaren.empikapp.ui.usermarkslist.search

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.ui.search.data.model.SearchItemModel
import com.velvaren.empikapp.ui.search.data.model.SearchProductItemModel

/**
 * Contravariant parameters let a view typed for broader item models serve a presenter of narrower
 * ones.
 */
interface UserMarksSearchPresenterView<in T : SearchItemModel, in K : SearchProductItemModel> : IPresenterView {
    fun showResults(query: String, songs: List<T>, albums: List<K>)
    fun showLoading()
    fun clearResults()
    fun showLastSearches(lastSearches: List<String>)
    fun showSearchQuery(searchQuery: String)
    fun showNoResults()
    fun showEmptyState()
}
