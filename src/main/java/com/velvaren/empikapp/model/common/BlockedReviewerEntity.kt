package com.velvaren.empikapp.model.common

import androidx.room.Entity
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * An author whose reviews the user hid.
 */
@Entity(tableName = "blocked_reviewer_data", primaryKeys = ["userId", "author"])
data class BlockedReviewerEntity(
    override var userId: String,
    val author: String,
) : BaseUserEntity()
