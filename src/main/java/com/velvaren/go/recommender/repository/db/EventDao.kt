/*
 * Room DAO for the event table: inserts one event, reads all events in id order, counts them and
 * deletes a list by primary key.
 */
package com.velvaren.go.recommender.repository.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface EventDao {
    @Insert
    fun insert(event: EventEntity)

    @Query("SELECT * FROM event ORDER BY id")
    fun getAll(): List<EventEntity>

    @Query("SELECT COUNT(*) FROM event")
    fun count(): Int

    @Delete
    fun delete(events: List<EventEntity>)
}
