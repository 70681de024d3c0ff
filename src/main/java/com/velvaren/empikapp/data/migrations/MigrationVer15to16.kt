/*
 * Moves the schema from version 15 to 16 by creating account_data, with one row per userId, inside
 * a transaction.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer15to16 : Migration(15, 16) {

    override fun migrate(database: SupportSQLiteDatabase) {
        applyChanges(database)
    }

    private fun applyChanges(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        // Only the two flag columns have defaults. All other columns are NOT NULL without
        // defaults, so every insert must supply name, email, portalUserId, the days-left count,
        // both URLs and userBlockEndDate. IF NOT EXISTS keeps a table that already exists.
        database.execSQL("CREATE TABLE IF NOT EXISTS `account_data` (`userId` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `portalUserId` TEXT NOT NULL, " +
                " `premiumAnnexationCanExtendSubscription` INTEGER DEFAULT 0 NOT NULL, `premiumAnnexationDaysLeft` INTEGER NOT NULL, " +
                " `premiumAnnexationWebViewFullUrl` TEXT NOT NULL, " +
                " `premiumAnnexationFullUrl` TEXT NOT NULL, " +
                " `isUserBlocked` INTEGER DEFAULT 0 NOT NULL, " +
                " `userBlockEndDate` TEXT NOT NULL, PRIMARY KEY(`userId`))")

        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
