/*
 * Reads and saves recent quote search phrases, and each call waits until it is subscribed.
 */
package com.velvaren.empikapp.ui.common.usecase

import com.velvaren.empikapp.ui.common.data.ILastQuoteSearchResultsManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * The phrases last searched in the quotes list, newest first.
 */
class LastQuoteSearchResultsUseCase(
    private val lastQuoteSearchResultsManager: ILastQuoteSearchResultsManager,
) {
    /**
     * If the manager returns null, the Maybe completes without a value.
     */
    fun getLastSearchResults(): Maybe<List<String>> = Maybe.fromCallable { lastQuoteSearchResultsManager.getSearchResults() }

    /**
     * The trimmed phrase is saved with the time of subscription in epoch milliseconds.
     */
    fun saveQuery(query: String): Completable =
        Completable.fromAction { lastQuoteSearchResultsManager.saveSearch(query.trim(), System.currentTimeMillis()) }
}
