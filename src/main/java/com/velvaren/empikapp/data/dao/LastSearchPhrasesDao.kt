/*
 * Keeps a user's recent search phrases in lastRecentSearchPhrases: REPLACE on save, and the three
 * newest by modificationDateTime on read.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.search.RecentSearchPhraseEntity

@Dao
interface LastSearchPhrasesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSearchPhrase(phrase: RecentSearchPhraseEntity)

    @Query("DELETE FROM lastRecentSearchPhrases " +
            "WHERE userId = :userId")
    fun deleteSearchPhrases(userId: String)

    /**
     * Same delete as deleteSearchPhrases; both remove every phrase of the user.
     */
    @Query("DELETE FROM lastRecentSearchPhrases " +
            "WHERE userId = :userId")
    fun deleteAllSearchPhrases(userId: String)

    /**
     * Rows beyond the newest three stay stored until a delete removes them.
     */
    @Query("SELECT * FROM lastRecentSearchPhrases " +
            "WHERE userId = :userId " +
            "ORDER BY modificationDateTime DESC " +
            "LIMIT 3")
    fun getLastSearchPhrases(userId: String): List<RecentSearchPhraseEntity>

    companion object

}
