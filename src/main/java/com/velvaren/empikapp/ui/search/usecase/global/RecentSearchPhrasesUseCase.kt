/*
 * Exposes the recent-phrase store as Rx sources that touch the store only on subscription. Reads
 * come back as a Maybe holding the store's list, so a subscriber gets a success even when that
 * list is empty.
 */
package com.velvaren.empikapp.ui.search.usecase.global

import com.velvaren.empikapp.ui.search.data.IRecentSearchPhrasesStoreManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class RecentSearchPhrasesUseCase(
    private val recentSearchPhrasesStoreManager: IRecentSearchPhrasesStoreManager,
) {
    fun getRecentSearchPhrases(): Maybe<List<String>> = Maybe.fromCallable { recentSearchPhrasesStoreManager.getRecentSearchPhrases() }

    fun addRecentSearchPhrase(phrase: String): Completable = Completable.fromAction { recentSearchPhrasesStoreManager.addRecentSearchPhrase(phrase) }

    fun clearRecentSearchPhrases(): Completable = Completable.fromAction { recentSearchPhrasesStoreManager.clearRecentSearchPhrases() }
}
