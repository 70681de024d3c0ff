/*
 * Reads, adds and clears recent search phrases through the DAO, each scoped to the session's user
 * id, which is read on every call rather than once at construction.
 */
package com.velvaren.empikapp.ui.search.data

import com.velvaren.empikapp.data.dao.LastSearchPhrasesDao
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.search.RecentSearchPhraseEntity

/**
 * Keeps the phrases per user in the app database.
 */
class DBRecentSearchPhrasesStoreManager(
    private val lastSearchPhrasesDao: LastSearchPhrasesDao,
    private val userSession: UserSession,
) : IRecentSearchPhrasesStoreManager {

    override fun getRecentSearchPhrases(): List<String> =
        lastSearchPhrasesDao.getLastSearchPhrases(userSession.userId).map { it.phrase }

    /**
     * The phrase is trimmed and stamped with the current time in milliseconds; how a repeated
     * phrase is stored is left to the DAO.
     */
    override fun addRecentSearchPhrase(phrase: String) =
        lastSearchPhrasesDao.saveSearchPhrase(RecentSearchPhraseEntity(phrase.trim(), System.currentTimeMillis(), userSession.userId))

    override fun clearRecentSearchPhrases() = lastSearchPhrasesDao.deleteAllSearchPhrases(userSession.userId)
}
