/*
 * Upgrades the subscriptions table from version 6 to 7 by adding seven columns in one transaction,
 * and every existing row takes each column's default value.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer6to7 : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        addSubscriptionColumns(database)
    }

    private fun addSubscriptionColumns(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        // add new columns:
        database.execSQL("ALTER TABLE subscriptions ADD COLUMN status TEXT NOT NULL DEFAULT ''")
        // SQLite needs a non-null default to add a NOT NULL column to a table that already has
        // rows. Here every existing subscription starts as 'INACTIVE'.
        database.execSQL("ALTER TABLE subscriptions ADD COLUMN statusCode TEXT NOT NULL DEFAULT 'INACTIVE'")
        database.execSQL("ALTER TABLE subscriptions ADD COLUMN problemTip TEXT NOT NULL DEFAULT ''")

        database.execSQL("ALTER TABLE subscriptions ADD COLUMN testPeriod INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE subscriptions ADD COLUMN cancellable INTEGER NOT NULL DEFAULT 0")

        database.execSQL("ALTER TABLE subscriptions ADD COLUMN bundledSubscription INTEGER NOT NULL DEFAULT 0")
        // Existing rows get -1 here, while the other integer columns start at 0.
        database.execSQL("ALTER TABLE subscriptions ADD COLUMN definitionId INTEGER NOT NULL DEFAULT -1")

        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
