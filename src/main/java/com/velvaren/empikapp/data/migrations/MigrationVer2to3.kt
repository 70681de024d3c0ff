/*
 * Moves the schema from version 2 to 3 inside a single transaction opened in migrate. It creates
 * four per-user tables: last_reader_search, skip_buttons_settings, wifi_only_download_set and
 * product_rating_popup_showed. It also adds nullable validDate and nextPaymentDate text columns to
 * subscriptions. The CREATE statements use IF NOT EXISTS, so a table that is already present is
 * left unchanged. The ALTER TABLE statements have no such guard and fail if the column already
 * exists.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer2to3: Migration(2,3) {
    /**
     * The key of query and userId allows the same query text to be stored once per user.
     */
    private fun createLastReaderSearchTable(database: SupportSQLiteDatabase) {
        val createQuery = "CREATE TABLE IF NOT EXISTS " +
                "`last_reader_search` (`query` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, " +
                "`userId` TEXT NOT NULL, PRIMARY KEY(`query`, `userId`))"
        database.execSQL(createQuery)
    }

    private fun createProductRatingPopupShowedTable(database: SupportSQLiteDatabase) {
        val createQuery = "CREATE TABLE IF NOT EXISTS " +
                "`product_rating_popup_showed` (" +
                "`productId` TEXT NOT NULL, " +
                "`userId` TEXT NOT NULL, " +
                "PRIMARY KEY(`userId`, `productId`))"
        database.execSQL(createQuery)
    }

    /**
     * userId is the only key column, so each user holds at most one row of skip settings.
     */
    private fun createSkipButtonsSettingsTable(database: SupportSQLiteDatabase) {
        val createQuery =
                "CREATE TABLE IF NOT EXISTS " +
                "`skip_buttons_settings` (`skipBackwards` INTEGER NOT NULL, " +
                "`skipForward` INTEGER NOT NULL, " +
                "`userId` TEXT NOT NULL, " +
                "PRIMARY KEY(`userId`))"
        database.execSQL(createQuery)
    }

    /**
     * DEFAULT 0 applies when a row is inserted without wifiOnlyDownloadEnabled.
     */
    private fun createWifiOnlyDownloadSetTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " +
                "`wifi_only_download_set` (" +
                "`wifiOnlyDownloadEnabled` INTEGER NOT NULL DEFAULT 0, " +
                "`userId` TEXT NOT NULL, PRIMARY KEY(`userId`))")
    }

    private fun addSubscriptionDateColumns(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `subscriptions` ADD COLUMN validDate TEXT")
        database.execSQL("ALTER TABLE `subscriptions` ADD COLUMN nextPaymentDate TEXT")
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            beginTransaction()
            createWifiOnlyDownloadSetTable(this)
            addSubscriptionDateColumns(this)
            createLastReaderSearchTable( this )
            createSkipButtonsSettingsTable( this )
            createProductRatingPopupShowedTable( this )
            setTransactionSuccessful()
            endTransaction()
        }
    }
}
