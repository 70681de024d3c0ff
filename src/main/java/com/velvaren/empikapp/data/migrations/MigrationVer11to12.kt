/*
 * Moves the schema from version 11 to 12 by adding a nullable lastOpened integer to book inside a
 * transaction. Existing rows get NULL.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer11to12 : Migration(11, 12) {

    override fun migrate(database: SupportSQLiteDatabase) {
        applyChanges(database)
    }

    private fun applyChanges(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        database.execSQL("ALTER TABLE book ADD COLUMN lastOpened INTEGER DEFAULT NULL")
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
