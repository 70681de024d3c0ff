/*
 * Records which of a user's products need their library information synced. These rows in
 * library_information_sync_required are saved with REPLACE and are counted and deleted per product
 * and user.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.common.LibraryInformationSyncRequiredEntity

@Dao
interface LibraryInformationSyncRequiredDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSyncRequired(syncRequired: LibraryInformationSyncRequiredEntity)

    @Query("DELETE FROM library_information_sync_required WHERE productId = :productId AND userId = :userId")
    fun deleteSyncRequired(productId: String, userId: String)

    /**
     * There is no userId condition, so rows of every user for the product are returned.
     */
    @Query("SELECT * FROM library_information_sync_required WHERE productId = :productId")
    fun getSyncRequired(productId: String): List<LibraryInformationSyncRequiredEntity>

    @Query("SELECT COUNT (*) FROM library_information_sync_required WHERE productId = :productId AND userId = :userId")
    fun countSyncRequired(productId: String, userId: String): Int

    /**
     * Lists every pending product of the user, or an empty list when there are none.
     */
    @Query("SELECT * FROM library_information_sync_required where userId = :userId")
    fun getSyncRequiredForUser(userId: String): List<LibraryInformationSyncRequiredEntity>
}
