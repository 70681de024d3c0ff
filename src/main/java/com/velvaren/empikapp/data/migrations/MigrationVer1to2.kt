/*
 * Moves the schema from version 1 to 2. It creates the library sync tables, adds columns to
 * reader_state and product_bookmarks, and rebuilds subscriptions and product_quotes from scratch.
 * None of these steps opens a transaction of its own.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer1to2 : Migration(1, 2) {

    /**
     * The steps are independent of each other, so changing their order does not change the
     * resulting schema.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        createSyncTables(database)
        recreateSubscriptions(database)
        recreateProductQuotes(database)
        addXPathColumn(database)
    }

    /**
     * sync_required holds one row per product and user pair, and sync_set holds one syncOn value
     * per user. The reader_state column is NOT NULL, so existing rows get -1.
     */
    private fun createSyncTables(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `library_information_sync_required` (`productId` TEXT NOT NULL," +
                " `userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `userId`))"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `library_information_sync_set` (`syncOn` INTEGER NOT NULL," +
                " `userId` TEXT NOT NULL, PRIMARY KEY(`userId`))"
        )
        database.execSQL("ALTER TABLE reader_state ADD COLUMN totalPagesInChapter INTEGER NOT NULL DEFAULT -1")
    }

    /**
     * The column is NOT NULL, so every existing bookmark receives the column default.
     */
    private fun addXPathColumn(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE product_bookmarks ADD COLUMN xPath TEXT NOT NULL DEFAULT ''")
    }

    /**
     * Dropping the table first discards every stored subscription row. The new table is keyed by
     * subscriptionId and userId, so the same subscription can be stored once for each user.
     */
    private fun recreateSubscriptions(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS subscriptions")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `subscriptions` (`subscriptionId` INTEGER NOT NULL," +
                " `displayedName` TEXT, `subscriptionType` TEXT NOT NULL, `creditsCount` INTEGER NOT NULL," +
                " `nextCredits` INTEGER NOT NULL, `nextCreditsCount` INTEGER NOT NULL, `nextPaymentAmount` TEXT," +
                " `productsOfflineValidity` TEXT, `userId` TEXT NOT NULL," +
                " PRIMARY KEY(`subscriptionId`, `userId`))"
        )
    }

    /**
     * Existing quotes are discarded as well. The new table is keyed by quoteId and userId, and
     * every column is NOT NULL with no default, so each insert must supply all of them.
     */
    private fun recreateProductQuotes(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS product_quotes")
        database.execSQL("CREATE TABLE IF NOT EXISTS `product_quotes` (`productId` TEXT NOT NULL, `quoteId` TEXT NOT NULL, `href` TEXT NOT NULL, `quoteContent` TEXT NOT NULL, `noteContent` TEXT NOT NULL, `actualPageInChapter` INTEGER NOT NULL, `actualPageInBook` INTEGER NOT NULL, `creationDateTime` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `stateInfoText` TEXT NOT NULL, `userId` TEXT NOT NULL, `quoteTagId` TEXT NOT NULL, `selectedText` TEXT NOT NULL, `startXPath` TEXT NOT NULL, `startOffset` INTEGER NOT NULL, `endXPath` TEXT NOT NULL, `endOffset` INTEGER NOT NULL, PRIMARY KEY(`quoteId`, `userId`))")
    }
}
