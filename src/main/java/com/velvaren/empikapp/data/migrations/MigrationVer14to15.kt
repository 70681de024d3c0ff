/*
 * Moves the schema from version 14 to 15 by adding a non-null defaultStyleOverridden flag to
 * reader_state. Every existing row gets 0.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer14to15 : Migration(14, 15) {

    override fun migrate(database: SupportSQLiteDatabase) {
        applyChanges(database)
    }

    private fun applyChanges(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        database.execSQL("ALTER TABLE reader_state ADD COLUMN defaultStyleOverridden INTEGER NOT NULL DEFAULT 0")
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
