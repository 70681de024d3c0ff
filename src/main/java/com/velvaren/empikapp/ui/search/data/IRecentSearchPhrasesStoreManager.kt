package com.velvaren.empikapp.ui.search.data

/**
 * The phrases the user searched for, newest first.
 */
interface IRecentSearchPhrasesStoreManager {
    /**
     * Only the phrase texts; their save times stay in storage.
     */
    fun getRecentSearchPhrases(): List<String>

    fun addRecentSearchPhrase(phrase: String)

    fun clearRecentSearchPhrases()
}
