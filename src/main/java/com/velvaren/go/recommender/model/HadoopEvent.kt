package com.velvaren.go.recommender.model

/**
 * One recommender event about a product; the time is taken when the event is made.
 */
data class HadoopEvent(
    val productId: String,
    val eventType: EventType,
    val timestamp: Long = System.currentTimeMillis(),
)
