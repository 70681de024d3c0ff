/*
 * Upgrades the book table from version 8 to 9 by adding a nullable premium column whose default is
 * 0.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer8to9 : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        addPremiumColumnToBook(database)
    }

    private fun addPremiumColumnToBook(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        // add new columns:
        database.execSQL("ALTER TABLE book ADD COLUMN premium INTEGER DEFAULT 0")

        // Existing book rows read 0 in the new column.
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
