package com.velvaren.go.recommender.repository

import com.velvaren.go.recommender.repository.db.EventEntity

/**
 * Events waiting to be sent. Calls block, so they run off the main thread.
 */
interface StoreEventRepository {
    fun store(event: EventEntity)

    fun load(): List<EventEntity>

    fun count(): Int

    /**
     * The database version matches events by id only.
     */
    fun delete(events: List<EventEntity>)
}
