/*
 * Carries out StoreEventRepository by passing each call straight to the Room DAO, so each call
 * blocks its thread until the database finishes.
 */
package com.velvaren.go.recommender.repository.db

import com.velvaren.go.recommender.repository.StoreEventRepository

class DBStoreEventRepository(database: EventDatabase) : StoreEventRepository {

    /**
     * The DAO is fetched once, when the repository is built.
     */
    private val eventDao = database.eventDao()

    override fun store(event: EventEntity) = eventDao.insert(event)

    override fun load(): List<EventEntity> = eventDao.getAll()

    override fun count(): Int = eventDao.count()

    override fun delete(events: List<EventEntity>) = eventDao.delete(events)
}
