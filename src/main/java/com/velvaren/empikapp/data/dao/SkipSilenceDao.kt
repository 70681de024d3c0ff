/*
 * Saves the skip-silence setting per product and user with REPLACE and reads it back by both keys,
 * returning null when no row exists.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.player.data.SkipSilenceEntity

@Dao
interface SkipSilenceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSkipSilence(skipSilence: SkipSilenceEntity)

    @Query("SELECT * FROM skip_silence " +
            "WHERE productId = :productId " +
            "AND userId = :userId")
    fun getSkipSilence(productId: String, userId: String): SkipSilenceEntity?
}
