/*
 * Saves library information per product and user with REPLACE and reads it back by both keys,
 * returning null when no row exists.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.common.LibraryInformationEntity

@Dao
interface LibraryInformationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveLibraryInformation(libraryInformation: LibraryInformationEntity)

    @Query("SELECT * FROM library_information WHERE productId = :productId AND userId = :userId")
    fun getLibraryInformation(productId: String, userId: String): LibraryInformationEntity?
}
