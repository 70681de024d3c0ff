/*
 * Keeps recent quote search results per user, saved with REPLACE and cleared per user.
 * getLastQuotesSearchResults returns the three newest by modificationDateTime, or fewer when fewer
 * exist.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.ui.common.data.LastQuotesSearchResultEntity

@Dao
interface LastQuotesSearchResultsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveLastQuotesSearchResult(result: LastQuotesSearchResultEntity)

    /**
     * Clears every stored quote search result of the user.
     */
    @Query("DELETE FROM lastQuotesSearchResults " +
            "WHERE userId = :userId")
    fun deleteLastQuotesSearchResults(userId: String)

    @Query("SELECT * FROM lastQuotesSearchResults " +
            "WHERE userId = :userId " +
            "ORDER BY modificationDateTime DESC " +
            "LIMIT 3")
    fun getLastQuotesSearchResults(userId: String): List<LastQuotesSearchResultEntity>

    companion object
}
