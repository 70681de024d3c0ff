/*
 * Keeps recent search results per search context and user. They are saved as
 * LastSearchResultEntity and read back mapped onto BookEntity columns by name.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.enums.SearchContext
import com.velvaren.empikapp.model.common.BookEntity
import com.velvaren.empikapp.ui.search.data.LastSearchResultEntity

@Dao
interface LastSearchResultsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveLastSearchResult(result: LastSearchResultEntity)

    /**
     * Returns the three newest rows for the given searchContext only.
     */
    @Query("SELECT * FROM lastSearchResults " +
            "WHERE searchContext = :searchContext " +
            "AND userId = :userId " +
            "ORDER BY modificationDateTime DESC " +
            "LIMIT 3")
    fun getLastSearchResults(
        searchContext: SearchContext,
        userId: String
    ): List<BookEntity>

    /**
     * Ignores searchContext, so it clears the user's results for every context.
     */
    @Query("DELETE FROM lastSearchResults " +
            "WHERE userId = :userId")
    fun deleteLastSearchResults(userId: String)

    companion object
}
