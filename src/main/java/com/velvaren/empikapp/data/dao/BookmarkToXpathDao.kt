/*
 * Saves, reads and deletes the XPath rows tied to one bookmark, always scoped by product, bookmark
 * id and user. Saving uses REPLACE, so a conflicting row is overwritten, and the read returns
 * every matching row, or an empty list when there are none.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melsavia.empikebookreader.loader.data.BookmarkToXpathEntity

/**
 * Room DAO linking a bookmark to its XPath rows in bookmark_to_xpath.
 */
@Dao
interface BookmarkToXpathDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBookmarkToXpath(bookmarkToXpath: BookmarkToXpathEntity)

    @Query("SELECT * FROM bookmark_to_xpath " +
            "WHERE userId = :userId " +
            "AND productId = :productId " +
            "AND bookmarkId = :bookmarkId")
    fun getBookmarkToXpaths(productId: String, bookmarkId: String, userId: String): List<BookmarkToXpathEntity>

    @Query("DELETE FROM bookmark_to_xpath " +
            "WHERE userId = :userId " +
            "AND productId = :productId " +
            "AND bookmarkId = :bookmarkId")
    fun deleteBookmarkToXpath(productId: String, bookmarkId: String, userId: String)
}
