/*
 * Moves the schema from version 23 to 24 by adding usableCreditsCount and consumedCreditsCount to
 * subscriptions within one transaction. Both are NOT NULL DEFAULT 0, so every existing
 * subscription starts at zero in each.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer23to24 : Migration(23, 24) {
    private fun addSubscriptionCreditsColumns(database: SupportSQLiteDatabase) {
        with(database) {
            beginTransaction()
            execSQL("ALTER TABLE subscriptions ADD COLUMN usableCreditsCount INTEGER NOT NULL DEFAULT 0")
            execSQL("ALTER TABLE subscriptions ADD COLUMN consumedCreditsCount INTEGER NOT NULL DEFAULT 0")
            setTransactionSuccessful()
            endTransaction()
        }
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        addSubscriptionCreditsColumns( database )
    }
}
