package com.velvaren.empikapp.view.filter.library.favouritechips

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * How often a user picked a library filter chip, by chip name.
 */
@Entity(tableName = "chip_selection", primaryKeys = ["name", "userId"])
data class FilterChipSelectionEntity(
    val name: String,
    @ColumnInfo(defaultValue = "0") val timesEntered: Long,
    override var userId: String,
) : BaseUserEntity()
