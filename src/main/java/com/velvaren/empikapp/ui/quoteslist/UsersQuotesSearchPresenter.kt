/*
 * Supplies the quote-specific parts of the generic search presenter: stored past queries, the
 * search call, and saving a query. Results come back as the matching quotes plus one summary per
 * product.
 */
package com.velvaren.empikapp.ui.quoteslist

import com.velvaren.empikapp.model.highlights.ProductUsersQuotesModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.common.usecase.LastQuoteSearchResultsUseCase
import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import com.velvaren.empikapp.ui.usermarkslist.search.BaseUserMarksSearchPresenter
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

class UsersQuotesSearchPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val quotesInteractor: QuotesInteractor,
    private val lastSearchResultsUseCase: LastQuoteSearchResultsUseCase,
    analyticsHelper: AnalyticsHelper,
) : BaseUserMarksSearchPresenter<UsersQuoteModel, ProductUsersQuotesModel>(
    rxAndroidTransformer,
    compositeDisposable,
    analyticsHelper
) {
    private val contentType: String = "cytaty"

    override fun getLastSearchQueries(): Maybe<List<String>> =
        lastSearchResultsUseCase.getLastSearchResults()

    /**
     * Groups the found quotes by productId in first-seen order. For example, A and B from p1 and C
     * from p2 give the summaries p1 (title of A, count 2) and p2 (count 1). The second summary
     * field is always null here, and first() cannot fail because each group is non-empty.
     */
    override fun getFilteredResults(query: String, productId: String): Maybe<Pair<List<UsersQuoteModel>, List<ProductUsersQuotesModel>>> =
        quotesInteractor.searchQuotes(query).map { quotes ->
            quotes to quotes.groupBy { it.productId }.map { (id, productQuotes) ->
                ProductUsersQuotesModel(id, null, productQuotes.first().title, productQuotes.first().authorsString, productQuotes.size)
            }
        }

    override fun saveSearchQuery(query: String) {
        // The save operation is handed to the base class's execute rather than subscribed to here.
        execute(lastSearchResultsUseCase.saveQuery(query))
    }
}
