/*
 * Moves the schema from version 20 to 21 by adding relativeId and totalTime integer columns to
 * product_bookmarks and then filling them from existing rows. migrate commits the two ALTER TABLE
 * statements in one transaction, then calls updateBookmarkPositions, which opens a second
 * transaction and walks bookmarks per user, per product and per bookmark. Each bookmark gets a
 * one-based index within its user-and-product group as relativeId. AUDIOBOOK bookmarks also get
 * totalTime from sumChapterLength and a stateInfoText formatted from globalTrackPosition. The
 * columns must exist before the backfill runs, because its UPDATE statements write to them.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velvaren.empikapp.util.Formatter
import java.util.concurrent.TimeUnit

class MigrationVer20to21 : Migration(20,21) {
    /**
     * Adds up chapterLength over audiobook_chapter for one product and user. An aggregate query
     * returns a single row, so the loop assigns at most once. The column is looked up by the
     * literal expression text, which is the name SQLite gives an unaliased aggregate.
     */
    private fun sumChapterLength(database: SupportSQLiteDatabase, productId: String, userId: String) : Int {
        var totalTime = 0
        val getChapterLengthQuery = "SELECT SUM(chapterLength) FROM audiobook_chapter " +
                "WHERE productId = ? AND userId = ?"
        val querySumChapterLength = database.query(getChapterLengthQuery, arrayOf(productId, userId))
        while (querySumChapterLength.moveToNext()) {
            totalTime = querySumChapterLength.getInt(querySumChapterLength.getColumnIndex("SUM(chapterLength)"))
        }
        return totalTime
    }

    /**
     * Update relative position, total time and state info text in all the bookmarks
     * @param database the database instance
     */
    private fun updateBookmarkPositions(database: SupportSQLiteDatabase) {
        // Every UPDATE in the nested loops runs inside this one transaction, which is marked
        // successful only after all users have been processed.
        database.beginTransaction()
        val queryAllBookmarks = "SELECT DISTINCT userId FROM product_bookmarks"
        val cursor = database.query( queryAllBookmarks, arrayOf())
        with(cursor) {
            val userIdColumn = getColumnIndex("userId")
            while (moveToNext()) {
                val userId = getString(userIdColumn)
                val queryAllProductBookmarks =
                    "SELECT DISTINCT productId FROM product_bookmarks WHERE userId = ?"
                val cursorProduct = database.query( queryAllProductBookmarks, arrayOf(userId) )
                with(cursorProduct) {
                    val productIdColumn = getColumnIndex("productId")
                    while (moveToNext()) {
                        val productId = getString(productIdColumn)
                        val queryAllBookmarkForProduct =
                            "SELECT DISTINCT bookmarkId, format, globalTrackPosition FROM product_bookmarks " +
                                    "WHERE userId = ? AND productId = ?"
                        val cursorBookmarkForProduct = database.query( queryAllBookmarkForProduct, arrayOf(userId, productId) )
                        // Computed once per product and reused for every bookmark of that product.
                        val totalTime = sumChapterLength( database, productId, userId )
                        with(cursorBookmarkForProduct) {
                            while (moveToNext()) {
                                val bookmarkIdColumn = getColumnIndex("bookmarkId")
                                val formatColumn = getColumnIndex("format")
                                val globalTrackPositionColumn = getColumnIndex("globalTrackPosition")
                                val bookmarkId = getString(bookmarkIdColumn)
                                // position is the cursor's zero-based row index, so bookmarks of
                                // one user and product become 1, 2, 3 and so on. For example,
                                // three bookmarks of product P for user U get relativeId 1, 2 and
                                // 3. The SELECT has no ORDER BY, so the numbering follows the
                                // order in which SQLite returns the rows.
                                val index = position + 1
                                // Only a format of exactly "AUDIOBOOK" also sets stateInfoText and
                                // totalTime. Every other format, including null, gets only
                                // relativeId.
                                when (getString(formatColumn)) {
                                    "AUDIOBOOK" -> {
                                        // The stored position is treated as milliseconds, matching
                                        // the TimeUnit passed to formatTime for the HH_MM_SS text.
                                        val totalPosition = getLong(globalTrackPositionColumn)
                                        val updateQuery =
                                            "UPDATE product_bookmarks " +
                                                    "SET stateInfoText = ?, " +
                                                    "relativeId = ?, " +
                                                    "totalTime = ? " +
                                                    "WHERE userId = ? " +
                                                    "AND productId = ? " +
                                                    "AND bookmarkId = ?"
                                        // The WHERE clause matches userId, productId and
                                        // bookmarkId, so only the current bookmark row is changed.
                                        database.execSQL(updateQuery, arrayOf(
                                            Formatter.formatTime( totalPosition, Formatter.PlayerTimeFormat.HH_MM_SS, TimeUnit.MILLISECONDS),
                                            index, totalTime, userId, productId, bookmarkId))
                                    }
                                    else -> {
                                        val updateQuery =
                                            "UPDATE product_bookmarks " +
                                                    "SET relativeId = ? " +
                                                    "WHERE userId = ? " +
                                                    "AND productId = ? " +
                                                    "AND bookmarkId = ?"
                                        database.execSQL(updateQuery, arrayOf(index, userId, productId, bookmarkId))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        database.setTransactionSuccessful()
        database.endTransaction()
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        // DEFAULT 0 gives existing rows a value that satisfies NOT NULL until
        // updateBookmarkPositions overwrites it.
        database.execSQL("ALTER TABLE product_bookmarks ADD COLUMN relativeId INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE product_bookmarks ADD COLUMN totalTime INTEGER NOT NULL DEFAULT 0")
        database.setTransactionSuccessful()
        database.endTransaction()
        updateBookmarkPositions( database )
    }
}
