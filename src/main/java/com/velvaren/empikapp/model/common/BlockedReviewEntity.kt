package com.velvaren.empikapp.model.common

import androidx.room.Entity
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * A single review the user hid.
 */
@Entity(tableName = "blocked_review_data", primaryKeys = ["userId", "reviewId"])
data class BlockedReviewEntity(
    override var userId: String,
    val author: String,
    val reviewId: String,
) : BaseUserEntity()
