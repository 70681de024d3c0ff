package com.velvaren.empikapp.model.common

import androidx.room.Entity
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * How often a user opened a category, keyed by category name and user.
 */
@Entity(tableName = "categories_enter", primaryKeys = ["name", "userId"])
data class CategoryEnterEntity(
    val name: String,
    val categoryIds: List<Long>,
    val iconImageUrl: String,
    val coverImageUrl: String,
    var timesEntered: Long,
    override var userId: String,
) : BaseUserEntity()
