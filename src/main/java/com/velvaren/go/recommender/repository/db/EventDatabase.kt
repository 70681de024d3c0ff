/*
 * Room database with the single event table at schema version 1 and no exported schema.
 */
package com.velvaren.go.recommender.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [EventEntity::class], version = 1, exportSchema = false)
abstract class EventDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
}
