/*
 * Keeps recent in-reader search results per user: REPLACE on save, the three newest by
 * modificationDateTime on read, and deletion per user.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.ui.common.data.LastReaderSearchResultsEntity

@Dao
interface LastReaderSearchResultsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveLastReaderSearchResults(result: LastReaderSearchResultsEntity)

    @Query("DELETE FROM lastReaderSearchResults " +
            "WHERE userId = :userId")
    fun deleteLastReaderSearchResults(userId: String)

    /**
     * Runs the same delete as deleteLastReaderSearchResults, removing every row of the user.
     */
    @Query("DELETE FROM lastReaderSearchResults " +
            "WHERE userId = :userId")
    fun deleteAllLastReaderSearchResults(userId: String)

    /**
     * Fewer than three stored rows give a shorter list, and none gives an empty list.
     */
    @Query("SELECT * FROM lastReaderSearchResults " +
            "WHERE userId = :userId " +
            "ORDER BY modificationDateTime DESC " +
            "LIMIT 3")
    fun getLastReaderSearchResults(userId: String): List<LastReaderSearchResultsEntity>

    companion object
}
