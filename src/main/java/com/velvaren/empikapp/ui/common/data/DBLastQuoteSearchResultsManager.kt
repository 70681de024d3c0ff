/*
 * Room-backed store of recent quote search queries, keyed by the session's current user id and
 * read back as plain query strings.
 */
package com.velvaren.empikapp.ui.common.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.data.dao.LastQuotesSearchResultsDao
import com.velvaren.empikapp.model.common.UserSession

class DBLastQuoteSearchResultsManager(
    private val database: AppDatabase,
    private val userSession: UserSession
) : ILastQuoteSearchResultsManager {

    private val dao: LastQuotesSearchResultsDao = database.lastQuotesSearchResultsDao()

    /**
     * Rows are read for the user id at call time and mapped to their query text, keeping the DAO's
     * order.
     */
    override fun getSearchResults() = dao.getLastQuotesSearchResults(userSession.userId).map { it.getQuery() }

    override fun saveSearch(query: String, timestamp: Long) {
        // The insert and the per-user delete share one transaction, so they apply together or not
        // at all.
        database.runInTransaction {
            dao.saveLastQuotesSearchResult(
                LastQuotesSearchResultEntity(
                    query = query,
                    timestamp = timestamp,
                    userId = userSession.userId
                )
            )

            dao.deleteLastQuotesSearchResults(userSession.userId)
        }
    }
}
