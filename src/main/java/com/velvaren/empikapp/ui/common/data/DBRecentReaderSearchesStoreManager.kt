/*
 * Room-backed store of recent reader search queries for the session's current user, with saving,
 * listing as strings and clearing.
 */
package com.velvaren.empikapp.ui.common.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.data.dao.LastReaderSearchResultsDao
import com.velvaren.empikapp.model.common.UserSession

class DBRecentReaderSearchesStoreManager(
    private val database: AppDatabase,
    private val userSession: UserSession
) : IRecentReaderSearchesStoreManager {

    private val dao: LastReaderSearchResultsDao = database.lastReaderSearchResultsDao()

    /**
     * Rows are fetched for the user id at call time and reduced to their query text, in the DAO's
     * order.
     */
    override fun getRecentSearches() = dao.getLastReaderSearchResults(userSession.userId).map { it.getQuery() }

    override fun saveSearch(query: String, timestamp: Long) {
        // The insert and the per-user delete run in one transaction, so they apply together or not
        // at all.
        database.runInTransaction {
            dao.saveLastReaderSearchResults(
                LastReaderSearchResultsEntity(
                    query = query,
                    timestamp = timestamp,
                    userId = userSession.userId
                )
            )

            dao.deleteLastReaderSearchResults(userSession.userId)
        }
    }

    /**
     * Unlike saveSearch, this single DAO call runs outside an explicit transaction.
     */
    override fun clearRecentSearches() = dao.deleteAllLastReaderSearchResults(userSession.userId)
}
