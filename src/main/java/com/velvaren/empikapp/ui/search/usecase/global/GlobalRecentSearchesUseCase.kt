/*
 * Reads, adds and clears the products opened from global search, stored per user through the
 * last-search-results DAO. Each call runs on subscription and reads the user id from
 * UserSessionHolder at that moment.
 */
package com.velvaren.empikapp.ui.search.usecase.global

import com.velvaren.empikapp.data.dao.LastSearchResultsDao
import com.velvaren.empikapp.enums.SearchContext
import com.velvaren.empikapp.extension.toBookModelFromEntity
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSessionHolder
import com.velvaren.empikapp.ui.search.data.LastSearchResultEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * The titles the user last opened from the search results (those the app database holds).
 */
class GlobalRecentSearchesUseCase(
    private val lastSearchResultsDao: LastSearchResultsDao,
) {
    fun getRecentBooks(): Maybe<List<BookModel>> = Maybe.fromCallable {
        // Only the GLOBAL context is read, so products opened from other search contexts stay out
        // of this list.
        lastSearchResultsDao.getLastSearchResults(SearchContext.GLOBAL, UserSessionHolder.getUserId()).map { it.toBookModelFromEntity() }
    }

    fun addRecentBook(book: BookModel): Completable = Completable.fromAction {
        // The key is product, context and user, so opening the same product again targets the same
        // primary key with a new click time.
        lastSearchResultsDao.saveLastSearchResult(
            LastSearchResultEntity(book.productId, SearchContext.GLOBAL, System.currentTimeMillis(), UserSessionHolder.getUserId())
        )
    }

    fun clearRecentBooks(): Completable = Completable.fromAction {
        // Only the user id is passed here, not the GLOBAL context used by the two calls above.
        lastSearchResultsDao.deleteLastSearchResults(UserSessionHolder.getUserId())
    }
}
