/*
 * Supplies the bookmark data for the shared search flow in BaseUserMarksSearchPresenter: the last
 * queries, the matches for one product, and saving a query. A bookmark matches by its text
 * content, or by its numbered title when that content is blank.
 */
package com.velvaren.empikapp.ui.bookmarkslist.search

import com.velvaren.empikapp.R
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.bookmarks.ProductBookmarksModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.common.usecase.LastBookmarksSearchResultsUseCase
import com.velvaren.empikapp.ui.usermarkslist.search.BaseUserMarksSearchPresenter
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Searches the product's bookmarks by their content, or by the numbered title a bookmark without
 * content shows.
 */
class BookmarksSearchPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val bookmarksInteractor: BookmarksInteractor,
    private val lastSearchResultsUseCase: LastBookmarksSearchResultsUseCase,
    private val resourceProvider: ResourceProvider,
    analyticsHelper: AnalyticsHelper,
) : BaseUserMarksSearchPresenter<BookmarkModel, ProductBookmarksModel>(
    rxAndroidTransformer,
    compositeDisposable,
    analyticsHelper
) {

    override fun getLastSearchQueries(): Maybe<List<String>> =
        lastSearchResultsUseCase.getLastSearchResults()

    /**
     * Loads the product through getBookmarksForProduct, then inside map reads the product's
     * bookmarks and keeps those whose search text contains the query, ignoring case. The second
     * list holds one ProductBookmarksModel with the match count. For example, query "ch" keeps
     * content "Chapter one" and gives a count of 1. An empty Maybe from the interactor stays
     * empty.
     */
    override fun getFilteredResults(query: String, productId: String): Maybe<Pair<List<BookmarkModel>, List<ProductBookmarksModel>>> =
        bookmarksInteractor.getBookmarksForProduct(productId).map { audioBook ->
            val bookmarks = bookmarksInteractor.getBookmarks(productId).filter { it.searchText().contains(query, ignoreCase = true) }
            bookmarks to listOf(ProductBookmarksModel(bookmarks.size, audioBook!!.bookModel))
        }

    override fun saveSearchQuery(text: String) {
        // The save is handed to the base presenter's subscribe instead of being returned, so the
        // caller gets no result back.
        subscribe(lastSearchResultsUseCase.saveQuery(text))
    }

    /**
     * Empty or whitespace-only content falls back to the numbered title built from relativeId, so
     * a bookmark with no text can still match on that title.
     */
    private fun BookmarkModel.searchText(): String =
        content.ifBlank { resourceProvider.getString(R.string.bookmark_number, relativeId) }
}
