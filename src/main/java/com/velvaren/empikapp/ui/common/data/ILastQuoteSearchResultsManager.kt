package com.velvaren.empikapp.ui.common.data

/**
 * Saves and lists recent quote search queries, each saved with a timestamp.
 */
interface ILastQuoteSearchResultsManager {
    fun getSearchResults(): List<String>

    fun saveSearch(query: String, timestamp: Long)
}
