package com.velvaren.go.recommender.repository.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored recommender event with the user data it was made with.
 */
@Entity(tableName = "event")
data class EventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val productId: String,
    val eventType: String,
    val rating: Int?,
    val timestamp: Long,
    val source: String,
    val userId: String?,
    val deviceId: String,
    val userAgent: String,
)
