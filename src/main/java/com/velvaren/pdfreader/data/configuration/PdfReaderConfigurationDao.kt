/*
 * Room access to the pdf_reader_configuration table, which holds one row for each book and user
 * pair.
 */
package com.velvaren.pdfreader.data.configuration

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PdfReaderConfigurationDao {

    /**
     * Returns null when no row matches the pair.
     */
    @Query("SELECT * FROM pdf_reader_configuration WHERE bookId = :bookId AND userId = :userId")
    fun getConfiguration(bookId: String, userId: String): PdfReaderConfigurationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveConfiguration(entity: PdfReaderConfigurationEntity)
}
