/*
 * Declares the Room database that holds three tables, for bookmarks, reader configuration and
 * reading progress, each reached through its own DAO accessor. Room generates the implementations
 * of this abstract class and its accessors.
 */
package com.velvaren.pdfreader.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.velvaren.pdfreader.data.bookmarks.PdfReaderBookmarkDao
import com.velvaren.pdfreader.data.bookmarks.PdfReaderBookmarkEntity
import com.velvaren.pdfreader.data.configuration.PdfReaderConfigurationDao
import com.velvaren.pdfreader.data.configuration.PdfReaderConfigurationEntity
import com.velvaren.pdfreader.data.progress.PdfReaderProgressDao
import com.velvaren.pdfreader.data.progress.PdfReaderProgressEntity

/**
 * Room checks this version against the stored schema, so a change to any listed entity needs it
 * raised.
 */
@Database(
    entities = [PdfReaderBookmarkEntity::class, PdfReaderConfigurationEntity::class, PdfReaderProgressEntity::class],
    version = 1
)
abstract class PdfReaderDatabase : RoomDatabase() {

    abstract fun configurationDao(): PdfReaderConfigurationDao
    abstract fun progressDao(): PdfReaderProgressDao
    abstract fun bookmarkDao(): PdfReaderBookmarkDao

    companion object
}
