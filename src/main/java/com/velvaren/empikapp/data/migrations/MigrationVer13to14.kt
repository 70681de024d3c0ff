/*
 * Moves the schema from version 13 to 14 in two separate transactions. The first adds
 * properSubscriptionVariant to subscriptions and fills it from definitionId. The second adds
 * premiumFree to book.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer13to14 : Migration(13, 14) {

    override fun migrate(database: SupportSQLiteDatabase) {
        updateSubscriptionVariants(database)
        applyChanges(database)
    }

    private fun updateSubscriptionVariants(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        // The column default sets every existing row to STANDARD first. The two updates then
        // overwrite only matching rows: a row with definitionId 15 ends as PREMIUM, one with 19 as
        // PREMIUM_FREE, and any other keeps STANDARD.
        database.execSQL("ALTER TABLE subscriptions ADD COLUMN properSubscriptionVariant TEXT NOT NULL DEFAULT 'STANDARD'")

        database.execSQL("UPDATE subscriptions SET properSubscriptionVariant = 'PREMIUM' WHERE definitionId=15")
        database.execSQL("UPDATE subscriptions SET properSubscriptionVariant = 'PREMIUM_FREE' WHERE definitionId=19")

        database.setTransactionSuccessful()
        database.endTransaction()
    }

    private fun applyChanges(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        // The column is nullable, but existing rows receive the default 0.
        database.execSQL("ALTER TABLE book ADD COLUMN premiumFree INTEGER DEFAULT 0")
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
