/*
 * Moves the schema from version 17 to 18 by dropping bottomBar in a transaction. The statement has
 * no IF EXISTS, so the table must be present at version 17.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer17to18 : Migration(17, 18) {

    override fun migrate(database: SupportSQLiteDatabase) {
        applyChanges(database)
    }

    private fun applyChanges(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        database.execSQL("DROP TABLE bottomBar")
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
