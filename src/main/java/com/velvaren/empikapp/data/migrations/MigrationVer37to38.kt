/*
 * Moves the schema from version 37 to 38 by adding a NOT NULL source text column to subscriptions
 * in one transaction. Existing subscriptions receive the default 'ECOM'.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer37to38 : Migration(37, 38) {
    private fun addSubscriptionSourceColumn(database: SupportSQLiteDatabase) {
        with(database) {
            beginTransaction()
            execSQL("ALTER TABLE subscriptions ADD COLUMN source TEXT NOT NULL DEFAULT 'ECOM'")
            setTransactionSuccessful()
            endTransaction()
        }
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        addSubscriptionSourceColumn(database)
    }
}
