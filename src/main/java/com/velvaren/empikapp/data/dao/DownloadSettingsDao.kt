/*
 * Saves a user's download settings in wifi_only_download_set with REPLACE and reads back the first
 * matching row, or null when the user has none saved.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.common.DownloadSettingsEntity

@Dao
interface DownloadSettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveDownloadSettings(downloadSettings: DownloadSettingsEntity)

    @Query("SELECT * FROM wifi_only_download_set " +
            "WHERE userId = :userId " +
            "LIMIT 1")
    fun getDownloadSettings(userId: String): DownloadSettingsEntity?
}
