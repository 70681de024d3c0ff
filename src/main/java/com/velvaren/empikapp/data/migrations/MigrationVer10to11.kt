/*
 * Moves the schema from version 10 to 11: it adds two columns to book and creates
 * wish_item_covers, which holds at most one cover URL per list id. All three statements run in one
 * transaction that is marked successful only after the last one.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer10to11 : Migration(10, 11) {

    override fun migrate(database: SupportSQLiteDatabase) {
        applyChanges(database)
    }

    private fun applyChanges(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        // Existing books get NULL for completed. archived is NOT NULL, so the default of 0 fills
        // every existing row.
        database.execSQL("ALTER TABLE book ADD COLUMN completed INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE book ADD COLUMN archived INTEGER NOT NULL DEFAULT 0")
        database.execSQL("CREATE TABLE IF NOT EXISTS `wish_item_covers` (`listId` TEXT NOT NULL, `coverUrl` TEXT, PRIMARY KEY(`listId`))")
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
