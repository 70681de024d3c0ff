/*
 * Coordinates the global search bar between its view and the hints, results, recent-phrase and
 * recent-book use cases. Typing cancels any pending hints request, then either reloads the recent
 * items when the text is blank or asks for hints. Submitting cancels hints and any running search,
 * stores and logs the phrase and loads the first results page. Scrolling loads further pages
 * through the same results use case. submittedQuery holds the trimmed submitted phrase, so a
 * query-changed event carrying that same text does not request hints again.
 */
package com.velvaren.empikapp.ui.search.presenter

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.mvp.errorHandlers.ErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.global.GlobalSearchResults
import com.velvaren.empikapp.ui.search.usecase.global.GlobalSearchHintsUseCase
import com.velvaren.empikapp.ui.search.usecase.global.GlobalSearchResultsUseCase
import com.velvaren.empikapp.ui.search.usecase.global.RecentSearchPhrasesUseCase
import com.velvaren.empikapp.ui.search.view.GlobalSearchPresenterView
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Drives the global search bar. An empty query shows the recent phrases and titles, typing shows
 * hints, a submitted phrase is remembered and its results are paged in.
 */
class GlobalSearchPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val globalSearchResultsUseCase: GlobalSearchResultsUseCase,
    private val globalRecentSearchesUseCase: GlobalRecentSearchesUseCase,
    private val globalSearchHintsUseCase: GlobalSearchHintsUseCase,
    private val recentSearchPhrasesUseCase: RecentSearchPhrasesUseCase,
    private val analyticsHelper: AnalyticsHelper,
) : Presenter<GlobalSearchPresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Kept so the next keystroke or a submit can cancel an outstanding hints request before
     * another starts.
     */
    private var hintsDisposable: Disposable? = null
    /**
     * The current results request; a new submit disposes it, while onScrolledToLastItem overwrites
     * it without disposing.
     */
    private var searchDisposable: Disposable? = null
    /**
     * The trimmed last submitted phrase; null after blank text or a cancelled search.
     */
    private var submittedQuery: String? = null

    fun onQueryChanged(query: String) {
        hintsDisposable?.dispose()
        view?.setClearButtonVisibility(query.isNotEmpty())
        // Blank text such as "  " clears the submitted phrase and shows the recent phrases and
        // books instead of hints; the clear button still shows because the check above uses
        // isNotEmpty.
        if (query.isBlank()) {
            submittedQuery = null
            loadRecentSearches()
        } else if (query.trim() != submittedQuery) {
            hintsDisposable = subscribe(globalSearchHintsUseCase.getHints(query), { view?.showHints(it) }, errorHandler())
        }
    }

    fun onQuerySubmitted(query: String) {
        // Blank submits are ignored: nothing is logged, stored or searched.
        if (query.isBlank()) return
        hintsDisposable?.dispose()
        searchDisposable?.dispose()
        submittedQuery = query.trim()
        // The untrimmed query is logged and passed on; both the phrase store and the results use
        // case trim it themselves.
        analyticsHelper.logSearchTerm(query)
        execute(recentSearchPhrasesUseCase.addRecentSearchPhrase(query))
        view?.showLoading()
        // On error, errorHandler hides the progress indicator before the base handling runs.
        searchDisposable = subscribe(globalSearchResultsUseCase.search(query), ::showResults, errorHandler())
    }

    fun onScrolledToLastItem() {
        // The use case keeps the phrase and offset, so this continues the last submitted search;
        // before any search it gets an empty Maybe and nothing is shown.
        searchDisposable = subscribe(globalSearchResultsUseCase.loadNextPage(), ::showResults, errorHandler())
    }

    fun loadRecentSearches() {
        // The two loads are independent, and each updates its own part of the view when it
        // completes.
        subscribe(recentSearchPhrasesUseCase.getRecentSearchPhrases(), { view?.setRecentSearches(it) })
        subscribe(globalRecentSearchesUseCase.getRecentBooks(), { view?.setRecentBooks(it) })
    }

    fun onResultClicked(book: BookModel) {
        analyticsHelper.logSearchResultClicked(book.isAudioBook(), book.isEBook())
        execute(globalRecentSearchesUseCase.addRecentBook(book))
        view?.openProduct(book)
    }

    fun onRecentPhraseClicked(phrase: String) {
        analyticsHelper.logSearchRecentClicked()
        view?.showSuggestions(phrase)
        // Logs the click, writes the phrase into the field, then takes the same path as a typed
        // submit.
        onQuerySubmitted(phrase)
    }

    /**
     * After clearing, both recent lists are reloaded so the view shows the emptied state.
     */
    fun clearRecentPhrases() = execute(recentSearchPhrasesUseCase.clearRecentSearchPhrases(), { loadRecentSearches() })

    fun clearRecentBooks() = execute(globalRecentSearchesUseCase.clearRecentBooks(), { loadRecentSearches() })

    fun onSearchCancelled() {
        submittedQuery = null
        analyticsHelper.logSearchCancelClicked()
    }

    /**
     * Logs how many valid books this page brought, and for which query, before the page reaches
     * the view.
     */
    private fun showResults(results: GlobalSearchResults) {
        view?.hideLoading()
        analyticsHelper.logSearchResultsDisplayed(results.books.size, results.query)
        view?.showSearchResults(results)
    }

    /**
     * Each request gets a fresh handler that always hides the progress indicator and then defers
     * to ErrorHandler, whose no-internet and no-server callbacks map to the matching view
     * messages.
     */
    private fun errorHandler() = object : ErrorHandler() {
        override fun invoke(throwable: Throwable) {
            view?.hideLoading()
            super.invoke(throwable)
        }

        override fun onNoInternet() {
            view?.showNoInternet()
        }

        override fun onNoServerConnection(connectionErrorData: ConnectionErrorData) {
            view?.showNoServerConnection()
        }
    }
}
