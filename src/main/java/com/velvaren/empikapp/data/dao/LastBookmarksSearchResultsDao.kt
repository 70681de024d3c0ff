/*
 * Keeps recent bookmark search results per user: saves them with REPLACE, deletes all of a user's
 * rows at once, and reads back at most three.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.ui.common.data.LastBookmarksSearchResultEntity

@Dao
interface LastBookmarksSearchResultsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveLastBookmarksSearchResult(result: LastBookmarksSearchResultEntity)

    /**
     * Newest first by modificationDateTime; older rows stay stored but are not returned.
     */
    @Query("SELECT * FROM lastBookmarksSearchResults " +
            "WHERE userId = :userId " +
            "ORDER BY modificationDateTime DESC " +
            "LIMIT 3")
    fun getLastBookmarksSearchResults(userId: String): List<LastBookmarksSearchResultEntity>

    @Query("DELETE FROM lastBookmarksSearchResults " +
            "WHERE userId = :userId")
    fun deleteLastBookmarksSearchResults(userId: String)

    companion object
}
