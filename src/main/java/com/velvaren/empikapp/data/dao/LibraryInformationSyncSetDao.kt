/*
 * Saves a user's library information sync set with REPLACE and reads it back by user id, returning
 * null when nothing has been saved.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.common.LibraryInformationSyncSetEntity

@Dao
interface LibraryInformationSyncSetDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveLibraryInformationSyncSet(libraryInformationSyncSet: LibraryInformationSyncSetEntity)

    @Query("SELECT * FROM library_information_sync_set WHERE userId = :userId")
    fun getLibraryInformationSyncSet(userId: String): LibraryInformationSyncSetEntity?
}
