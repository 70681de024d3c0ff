package com.velvaren.empikapp.ui.common.data

/**
 * Saves, lists and clears recent reader search queries, each saved with a timestamp.
 */
interface IRecentReaderSearchesStoreManager {
    fun getRecentSearches(): List<String>

    fun saveSearch(query: String, timestamp: Long)

    fun clearRecentSearches()
}
