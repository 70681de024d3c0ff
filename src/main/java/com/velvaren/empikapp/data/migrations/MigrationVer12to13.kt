/*
 * Moves the schema from version 12 to 13 by creating skip_silence, which stores an enabled flag
 * for each product and user pair. The composite key allows one row per pair, and IF NOT EXISTS
 * leaves an existing table alone.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer12to13 : Migration(12, 13) {

    override fun migrate(database: SupportSQLiteDatabase) {
        applyChanges(database)
    }

    private fun applyChanges(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        database.execSQL("CREATE TABLE IF NOT EXISTS `skip_silence` (`productId` TEXT NOT NULL, `userId` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`productId`, `userId`))")
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
