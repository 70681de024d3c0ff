/*
 * Room access to pdf_reader_progress rows, keyed by book and user, for reading, deleting and
 * upserting.
 */
package com.velvaren.pdfreader.data.progress

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PdfReaderProgressDao {
    @Query("SELECT * FROM pdf_reader_progress WHERE bookId = :bookId AND userId = :userId")
    fun getProgress(bookId: String, userId: String): PdfReaderProgressEntity?

    @Query("DELETE FROM pdf_reader_progress WHERE bookId = :bookId AND userId = :userId")
    fun deleteProgress(bookId: String, userId: String)

    /**
     * REPLACE overwrites the existing row for the same bookId and userId instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveProgress(entity: PdfReaderProgressEntity)
}
