/*
 * Moves the schema from version 27 to 28 by adding a kidsContent INTEGER column to both book and
 * offline_book. migrate wraps both ALTER TABLE calls in one transaction. The column is nullable
 * with DEFAULT 0, so existing rows read 0.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer27to28 : Migration(27, 28) {
    private fun addBookKidsContentColumn(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE book ADD COLUMN kidsContent INTEGER DEFAULT 0")
    }

    private fun addOfflineBookKidsContentColumn(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE offline_book ADD COLUMN kidsContent INTEGER DEFAULT 0")
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            beginTransaction()
            addBookKidsContentColumn( database )
            addOfflineBookKidsContentColumn( database )
            setTransactionSuccessful()
            endTransaction()
        }
    }
}
