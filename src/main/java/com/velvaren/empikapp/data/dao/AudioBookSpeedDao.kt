/*
 * Keeps a playback speed per product and user in audiobook_speed; saving with REPLACE overwrites a
 * conflicting row, and getAudioBookSpeed returns null when no speed exists for that pair.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.player.data.AudioBookSpeedEntity

@Dao
interface AudioBookSpeedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAudioBookSpeed(audioBookSpeed: AudioBookSpeedEntity)

    @Query("SELECT * FROM audiobook_speed " +
            "WHERE productId = :productId " +
            "AND userId = :userId")
    fun getAudioBookSpeed(productId: String, userId: String): AudioBookSpeedEntity?
}
