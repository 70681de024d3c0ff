/*
 * Presenter for searching inside an open EPUB book. The book, product id, analytics and click
 * listener are set from outside, and search does nothing until setBook has run. Attaching a view
 * loads the reader's recent searches into it. A search saves the query as a recent search, then
 * runs the text search, shows its results and keeps their count for the analytics event sent when
 * the results are expanded.
 */
package com.velvaren.empikapp.ui.search.presenter

import com.melsavia.kotlinepubreader.model.EpubBook
import com.velvaren.empikapp.model.quote.ReaderSearchModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.search.usecase.ebook.ReaderRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.ebook.ReaderSearchResultsUseCase
import com.velvaren.empikapp.ui.search.view.SearchPresenterView
import com.velvaren.norlenex.analytics.ReaderAnalytics

/**
 * Searches the open book: recent searches while nothing is searched, then the sentences that hold
 * the phrase.
 */
class EbookSearchPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val readerSearchResultsUseCase: ReaderSearchResultsUseCase,
    private val readerRecentSearchesUseCase: ReaderRecentSearchesUseCase,
) : Presenter<SearchPresenterView<List<ReaderSearchModel>, String>>(rxAndroidTransformer) {

    /**
     * Null until setBook; search returns early while it is null.
     */
    private var book: EpubBook? = null
    private var productId: String? = null
    private var analytics: ReaderAnalytics? = null
    private var searchQuery = ""
    /**
     * Size of the latest results list, reported by onSearchResultsShown; it stays 0 until the
     * first results arrive.
     */
    private var resultsCount = 0
    private var searchItemClickListener: ((ReaderSearchModel) -> Unit)? = null

    override fun attachView(view: SearchPresenterView<List<ReaderSearchModel>, String>) {
        super.attachView(view)
        // The lambda uses the view parameter, not the nullable view property, so it updates the
        // view that was attached here.
        subscribe(readerRecentSearchesUseCase.getRecentSearches(), { view.setRecentSearches(it) })
    }

    fun setBook(book: EpubBook) {
        this.book = book
    }

    fun setProductId(productId: String) {
        this.productId = productId
    }

    fun setAnalytics(analytics: ReaderAnalytics) {
        this.analytics = analytics
    }

    fun setSearchItemClickListener(listener: (ReaderSearchModel) -> Unit) {
        searchItemClickListener = listener
    }

    fun setSearchQuery(query: String) {
        searchQuery = query
    }

    fun search(query: String) {
        val book = book ?: return
        searchQuery = query
        analytics?.onSearchStart()
        // The save is started on its own; the search below does not wait for it to finish.
        execute(readerRecentSearchesUseCase.saveSearch(query))
        subscribe(readerSearchResultsUseCase.search(book, query), { results ->
            resultsCount = results.size
            view?.showSearchResults(results)
        })
    }

    /**
     * Sends the count from the latest results with the product id, which is null if setProductId
     * was never called.
     */
    fun onSearchResultsShown() {
        analytics?.onSearchResultsExpanded(productId, resultsCount)
    }

    fun onSearchResultSelected(model: ReaderSearchModel) {
        searchItemClickListener?.invoke(model)
    }

    /**
     * Like setSearchQuery, this only records the query and starts no search.
     */
    fun onRecentSearchSelected(recentSearch: String) {
        searchQuery = recentSearch
    }
}
