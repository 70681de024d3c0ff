/*
 * Room-backed store of recent bookmark search queries, scoped to the session's current user id and
 * read back as plain strings.
 */
package com.velvaren.empikapp.ui.common.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.data.dao.LastBookmarksSearchResultsDao
import com.velvaren.empikapp.model.common.UserSession

class DBLastBookmarkSearchResultsManager(
    private val database: AppDatabase,
    private val userSession: UserSession
) : ILastBookmarkSearchResultsManager {

    private val dao: LastBookmarksSearchResultsDao = database.lastBookmarksSearchResultsDao()

    /**
     * Reads rows for the user id at call time and keeps only each row's query text, in the order
     * the DAO returns them.
     */
    override fun getSearchResults() = dao.getLastBookmarksSearchResults(userSession.userId).map { it.getQuery() }

    override fun saveSearch(query: String, timestamp: Long) {
        // The insert and the following per-user delete run in one transaction, so both apply
        // together or neither does.
        database.runInTransaction {
            dao.saveLastBookmarksSearchResult(
                LastBookmarksSearchResultEntity(
                    query = query,
                    timestamp = timestamp,
                    userId = userSession.userId
                )
            )

            dao.deleteLastBookmarksSearchResults(userSession.userId)
        }
    }
}
