/*
 * Routes each typed search query to one of the abstract data sources that subclasses supply, then
 * pushes the outcome to the attached view. An empty query clears the results and shows the empty
 * state. A query of one character shows recent searches, and two or more characters load filtered
 * results. searchForProduct saves the query before it loads. Results come through the Presenter
 * base's subscribe helper, and each view call goes through the nullable view, so a detached view
 * receives nothing.
 */
package com.velvaren.empikapp.ui.usermarkslist.search

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.search.data.model.SearchItemModel
import com.velvaren.empikapp.ui.search.data.model.SearchProductItemModel
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseUserMarksSearchPresenter<T : SearchItemModel, K : SearchProductItemModel>(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val analyticsHelper: AnalyticsHelper,
) : Presenter<UserMarksSearchPresenterView<T, K>>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Takes query first and productId second, the reverse of this class's public methods.
     */
    abstract fun getFilteredResults(query: String, productId: String): Maybe<Pair<List<T>, List<K>>>
    abstract fun getLastSearchQueries(): Maybe<List<String>>
    abstract fun saveSearchQuery(text: String)

    fun showSearchQuery(query: String) {
        view?.let {
            it.showSearchQuery(query)
        }
    }

    fun onSearchQueryChanged(productId: String, query: String) {
        view?.run {
            if (query.isNotEmpty()) {
                // Loading is shown for both branches below, so each one must end in a results,
                // last-searches or no-results call.
                showLoading()
                query.apply {
                    // Queries shorter than two characters show the recent searches instead
                    if (length >= 2) {
                        loadFilteredResults(productId, this)
                    } else {
                        loadLastSearchResults()
                    }
                }
            } else {
                clearResults()
                showEmptyState()
            }
        }
    }

    /**
     * Saves first, so the query is stored even when the search later finds nothing.
     */
    fun searchForProduct(productId: String, query: String) {
        saveSearchQuery(query)
        loadFilteredResults(productId, query)
    }

    private fun loadFilteredResults(productId: String, query: String) {
        subscribe(getFilteredResults(query, productId)) {
            // Only the first list decides the outcome: with songs empty and albums holding 3
            // items, showNoResults is called and the albums are dropped.
            val (songs, albums) = it
            view?.run {
                if (songs.isNotEmpty()) {
                    showResults(query, songs, albums)
                } else {
                    showNoResults()
                }
            }
        }
    }

    private fun loadLastSearchResults() {
        subscribe(getLastSearchQueries()) { searchQueries ->
            view?.run {
                // When no saved queries exist, a one-character query ends in the no-results state,
                // not the empty state.
                if (searchQueries.isNotEmpty()) {
                    showLastSearches(searchQueries)
                } else {
                    showNoResults()
                }
            }
        }
    }

    companion object
}
