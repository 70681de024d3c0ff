/*
 * Moves the schema from version 18 to 19 by adding nullable text columns fileFormat and
 * freeSampleFormat to book in one transaction. Existing rows get NULL for both.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer18to19 : Migration(18, 19) {

    override fun migrate(database: SupportSQLiteDatabase) {
        applyChanges(database)
    }

    private fun applyChanges(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        database.execSQL("ALTER TABLE book ADD COLUMN fileFormat TEXT")
        database.execSQL("ALTER TABLE book ADD COLUMN freeSampleFormat TEXT")
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
