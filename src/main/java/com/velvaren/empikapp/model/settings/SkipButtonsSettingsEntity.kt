package com.velvaren.empikapp.model.settings

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * The player's skip back and forward intervals of one user.
 */
@Entity(tableName = "skip_buttons_settings")
data class SkipButtonsSettingsEntity(
    val skipBackwards: Int,
    val skipForward: Int,
    @PrimaryKey override var userId: String,
) : BaseUserEntity()
