/*
 * Wraps the reader's recent-search store in Rx types, so reads and writes run only when
 * subscribed; saving trims the query and stamps it with the current time in milliseconds.
 */
package com.velvaren.empikapp.ui.search.usecase.ebook

import com.velvaren.empikapp.ui.common.data.IRecentReaderSearchesStoreManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ReaderRecentSearchesUseCase(
    private val recentReaderSearchesStoreManager: IRecentReaderSearchesStoreManager,
) {
    fun getRecentSearches(): Single<List<String>> = Single.fromCallable { recentReaderSearchesStoreManager.getRecentSearches() }

    fun saveSearch(query: String): Completable =
        Completable.fromAction { recentReaderSearchesStoreManager.saveSearch(query.trim(), System.currentTimeMillis()) }
}
