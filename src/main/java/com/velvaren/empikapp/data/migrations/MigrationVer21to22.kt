/*
 * Moves the schema from version 21 to 22 by adding canBeDeactivatedByUser to subscriptions inside
 * one transaction. NOT NULL DEFAULT 0 gives every existing subscription the value 0.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer21to22 : Migration(21,22) {
    private fun addCanBeDeactivatedByUserColumn(database: SupportSQLiteDatabase) {
        with(database) {
            beginTransaction()
            execSQL("ALTER TABLE subscriptions ADD COLUMN canBeDeactivatedByUser INTEGER NOT NULL DEFAULT 0")
            setTransactionSuccessful()
            endTransaction()
        }
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        addCanBeDeactivatedByUserColumn( database )
    }
}
