/*
 * One row per user saying whether downloads are Wi-Fi only.
 */
package com.velvaren.empikapp.model.common

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * Keyed by userId alone, so each user has at most one row.
 */
@Entity(tableName = "wifi_only_download_set")
data class DownloadSettingsEntity(
    val wifiOnlyDownloadEnabled: Boolean,
    @PrimaryKey override var userId: String,
) : BaseUserEntity()
