/*
 * Moves the schema from version 22 to 23 by adding two columns to book in one transaction.
 * productInAnySubscription is NOT NULL and is set to 0 for existing rows.
 * specialSubscriptionAvailabilities is nullable TEXT and is left NULL.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer22to23 : Migration(22,23) {
    private fun addBookSubscriptionColumns(database: SupportSQLiteDatabase) {
        with(database) {
            beginTransaction()
            execSQL("ALTER TABLE book ADD COLUMN productInAnySubscription INTEGER NOT NULL DEFAULT 0")
            execSQL("ALTER TABLE book ADD COLUMN specialSubscriptionAvailabilities TEXT")
            setTransactionSuccessful()
            endTransaction()
        }
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        addBookSubscriptionColumns( database )
    }
}
