/*
 * Reads and saves recent bookmark search phrases through the results manager, and both wait until
 * subscription.
 */
package com.velvaren.empikapp.ui.common.usecase

import com.velvaren.empikapp.ui.common.data.ILastBookmarkSearchResultsManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * The phrases last searched in the bookmarks list, newest first.
 */
class LastBookmarksSearchResultsUseCase(
    private val lastBookmarkSearchResultsManager: ILastBookmarkSearchResultsManager,
) {
    /**
     * A null from the manager makes the Maybe complete empty.
     */
    fun getLastSearchResults(): Maybe<List<String>> = Maybe.fromCallable { lastBookmarkSearchResultsManager.getSearchResults() }

    /**
     * Spaces around the phrase are trimmed, so "  war " is saved as "war", stamped with the
     * current time in milliseconds.
     */
    fun saveQuery(query: String): Completable =
        Completable.fromAction { lastBookmarkSearchResultsManager.saveSearch(query.trim(), System.currentTimeMillis()) }
}
