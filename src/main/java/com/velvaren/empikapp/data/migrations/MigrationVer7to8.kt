/*
 * Upgrades the schema from version 7 to 8 in four steps that run in a fixed order. Two new tables
 * are created, computed_section and bookmark_to_xpath. Then reader_state is rebuilt with two
 * styling columns that get constant values for every existing row. Finally, each product_bookmarks
 * row is read through a cursor and given a new bookmarkId, built from its product and either its
 * href or its chapter number, and its row is updated in place. Ebook rows are also mirrored into
 * bookmark_to_xpath under the new id, together with their page numbers, tag place and xPath.
 */
package com.velvaren.empikapp.data.migrations

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel

class MigrationVer7to8 : Migration(7, 8) {

    override fun migrate(database: SupportSQLiteDatabase) {
        createComputedSectionTable(database)
        // bookmark_to_xpath has to exist before migrateProductBookmarks runs, because that step
        // inserts into it.
        createBookmarkToXpathTable(database)
        recreateReaderStateTable(database)
        migrateProductBookmarks(database)
    }

    private fun createComputedSectionTable(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `computed_section` (`productId` TEXT NOT NULL, " +
                    "`sectionUrl` TEXT NOT NULL, `href` TEXT NOT NULL, " +
                    "`formattedContent` TEXT NOT NULL, `pagesCount` INTEGER NOT NULL, " +
                    "`anchorToPageMap` TEXT NOT NULL, `quoteToPageInChapterMap` TEXT NOT NULL, " +
                    "`userId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`productId`, `href`, `userId`))"
        )
    }

    private fun createBookmarkToXpathTable(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `bookmark_to_xpath` " +
                    "(`productId` TEXT NOT NULL, `href` TEXT NOT NULL, `bookmarkId` TEXT NOT NULL, " +
                    "`actualPageInChapter` INTEGER NOT NULL, `actualPageInBook` INTEGER NOT NULL, " +
                    "`tagType` TEXT NOT NULL, `xPath` TEXT NOT NULL, `userId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`productId`, `href`, `bookmarkId`, `userId`))"
        )
    }

    private fun recreateReaderStateTable(database: SupportSQLiteDatabase) {
        // The new table adds eBookStylingColor and eBookStylingFont and is keyed on (productId,
        // userId).
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS reader_state_temporary (" +
                    "`productId` TEXT NOT NULL, `actualPageInChapter` INTEGER NOT NULL, " +
                    "`totalPagesInChapter` INTEGER NOT NULL, `href` TEXT NOT NULL, " +
                    "`userId` TEXT NOT NULL, `eBookStylingColor` TEXT NOT NULL, " +
                    "`eBookStylingFont` TEXT NOT NULL, `fontSizeProgress` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`productId`, `userId`))"
        )

        // The copy names its columns, so the column order of the old table does not matter, but
        // the old table must have these six columns. Every copied row gets 'WHITE' and 'DEFAULT'
        // as its styling.
        database.execSQL("INSERT INTO reader_state_temporary (eBookStylingColor, eBookStylingFont, productId, actualPageInChapter, totalPagesInChapter, href, userId, fontSizeProgress) SELECT 'WHITE', 'DEFAULT', productId, actualPageInChapter, totalPagesInChapter, href, userId, fontSizeProgress FROM reader_state")

        // The old table must be dropped first, because the rename needs its name to be free.
        database.execSQL("DROP TABLE reader_state")
        database.execSQL("ALTER TABLE reader_state_temporary RENAME TO reader_state")
    }

    private fun migrateProductBookmarks(database: SupportSQLiteDatabase) {
        // Columns are found by name, so the old table must have all ten of them. getColumnIndex
        // gives -1 for a missing column.
        val productBookmarksCursor: Cursor = database.query("SELECT * FROM product_bookmarks", arrayOf())

        val bookmarkIdColName = productBookmarksCursor.getColumnIndex("bookmarkId")
        val productIdColName = productBookmarksCursor.getColumnIndex("productId")
        val formatColName = productBookmarksCursor.getColumnIndex("format")
        val hrefColName = productBookmarksCursor.getColumnIndex("href")
        val currentChapterNumberColName = productBookmarksCursor.getColumnIndex("currentChapterNumber")     // for audiobooks
        val userIdColName = productBookmarksCursor.getColumnIndex("userId")
        val actualPageInChapterColName = productBookmarksCursor.getColumnIndex("actualPageInChapter")
        val actualPageInBookColName = productBookmarksCursor.getColumnIndex("actualPageInBook")
        val tagBeforeColName = productBookmarksCursor.getColumnIndex("tagBefore")                           // if 0 - bookmark tag will be rendered before specified `xPath`
        val xPathColName = productBookmarksCursor.getColumnIndex("xPath")

        while (productBookmarksCursor.moveToNext()) {
            val bookmarkId = productBookmarksCursor.getString(bookmarkIdColName)
            val productId = productBookmarksCursor.getString(productIdColName)
            val format = productBookmarksCursor.getString(formatColName)
            val href = productBookmarksCursor.getString(hrefColName)
            val currentChapterNumber = productBookmarksCursor.getInt(currentChapterNumberColName)
            val userId = productBookmarksCursor.getString(userIdColName)
            val actualPageInChapter = productBookmarksCursor.getInt(actualPageInChapterColName)
            val actualPageInBook = productBookmarksCursor.getInt(actualPageInBookColName)
            val tagBefore = productBookmarksCursor.getInt(tagBeforeColName)
            val xPath = productBookmarksCursor.getString(xPathColName)

            // Any value other than 0, such as 1 or -1, places the tag AFTER the xPath.
            val place = if (tagBefore == 0)
                BookmarkTagModel.TagPlace.BEFORE
            else
                BookmarkTagModel.TagPlace.AFTER

            // The match is exact and case sensitive. Only "EBOOK" uses the reader id, built from
            // productId and href; any other format, such as "ebook" or a null, uses the player id
            // built from currentChapterNumber.
            val bookmarkIdInternal = if (format == "EBOOK") {
                BookmarkModel.BookmarkIdGenerator.generateForReader(productId, href)
            } else {
                BookmarkModel.BookmarkIdGenerator.generateForPlayer(productId, currentChapterNumber)
            }

            // The WHERE clause matches on the old id together with productId and userId, so only
            // this bookmark's row gets the new id.
            database.execSQL(
                "UPDATE product_bookmarks SET bookmarkId=? WHERE productId=? AND bookmarkId=? AND userId=?",
                arrayOf(bookmarkIdInternal, productId, bookmarkId, userId)
            )

            // Only ebook bookmarks get an xPath mapping, and audiobook rows are only re-keyed.
            // This plain INSERT fails if a row with the same productId, href, new bookmarkId and
            // userId already exists.
            if (format == "EBOOK") {
                database.execSQL(
                    "INSERT INTO `bookmark_to_xpath`(`userId`, `productId`, `href`, `bookmarkId`, " +
                            "`actualPageInChapter`, " +
                            "`actualPageInBook`, " +
                            "`tagType`, " +
                            "`xPath`" +
                            ") VALUES (?,?,?,?,?,?,?,?)",
                    arrayOf(
                        userId, productId, href,
                        bookmarkIdInternal,                  // bookmarkId
                        actualPageInChapter, actualPageInBook, place, xPath
                    )
                )
            }
        }

        productBookmarksCursor.close()
    }
}
