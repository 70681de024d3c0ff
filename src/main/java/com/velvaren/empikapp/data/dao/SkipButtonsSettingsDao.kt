/*
 * Saves a user's skip buttons settings with REPLACE and reads them back by user id, returning null
 * when none have been saved.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.settings.SkipButtonsSettingsEntity

@Dao
interface SkipButtonsSettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSkipButtonsSettings(settings: SkipButtonsSettingsEntity)

    @Query("SELECT * FROM skip_buttons_settings " +
            "WHERE userId = :userId")
    fun get(userId: String): SkipButtonsSettingsEntity?
}
