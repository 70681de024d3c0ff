/*
 * Keeps the reading position per product and user in readerState.
 * BookDao.getBooksForRecentlyReadModule joins these rows on productId and userId and uses their
 * actualPageInBook and modificationDate. Saves use REPLACE, and updateReaderPosition changes the
 * position fields in place.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.common.ReaderStateEntity

@Dao
interface ReaderStateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveReaderState(readerState: ReaderStateEntity)

    @Query("SELECT * FROM readerState " +
            "WHERE productId = :productId " +
            "AND userId = :userId " +
            "LIMIT 1")
    fun getReaderState(productId: String, userId: String): ReaderStateEntity?

    @Query("SELECT version FROM readerState " +
            "WHERE productId = :productId " +
            "AND userId = :userId " +
            "LIMIT 1")
    fun getReaderStateVersion(productId: String, userId: String): Int

    @Query("DELETE FROM readerState " +
            "WHERE userId = :userId " +
            "AND productId = :productId")
    fun deleteReaderState(productId: String, userId: String)

    /**
     * The actualPageInChapter argument is written to the chapterIndex column, alongside
     * actualPageInBook and stateInfoText; modificationDate is left unchanged.
     */
    @Query("UPDATE readerState " +
            "SET chapterIndex = :actualPageInChapter, actualPageInBook = :actualPageInBook, stateInfoText = :stateInfoText " +
            "WHERE userId = :userId " +
            "AND productId = :productId")
    fun updateReaderPosition(actualPageInChapter: Int, actualPageInBook: Int, productId: String, userId: String, stateInfoText: String)
}
