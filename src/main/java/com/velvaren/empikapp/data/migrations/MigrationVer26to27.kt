/*
 * Moves the schema from version 26 to 27 by rebuilding product_bookmarks through copy, drop and
 * rename, so the table gets new column nullability and a composite primary key of bookmarkId and
 * userId. rebuildProductBookmarksTable reads every old row through a cursor. For each row it
 * builds a literal INSERT into _new_product_bookmarks, with text quoted by
 * DatabaseUtils.sqlEscapeString, then drops the old table and renames the new one. Nullable
 * columns go through getEscapedColumn. currentChapterTitle goes through getEscapedColumnOrDefault,
 * so a NULL title is replaced and the NOT NULL column accepts it. All of these steps share one
 * transaction.
 */
package com.velvaren.empikapp.data.migrations

import android.database.Cursor
import android.database.DatabaseUtils
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velvaren.empikapp.util.defaultChapterTitle

class MigrationVer26to27 : Migration(26, 27) {
    /**
     * Returns the value as a quoted SQL literal, for example O'Brien becomes 'O''Brien'. Returns
     * null for NULL; in the INSERT string concatenation a null prints as the bare word null, which
     * SQL reads as NULL.
     */
    private fun getEscapedColumn(cursor: Cursor, columnName: String): String? {
        val column = cursor.getString(cursor.getColumnIndex(columnName))
        return if (column != null) DatabaseUtils.sqlEscapeString(column) else null
    }

    /**
     * Quotes like getEscapedColumn but substitutes defaultValue for NULL, so the result is never
     * null and fits a NOT NULL column.
     */
    private fun getEscapedColumnOrDefault(cursor: Cursor, columnName: String, defaultValue: String): String {
        val column = cursor.getString(cursor.getColumnIndex(columnName))
        return if (column != null) DatabaseUtils.sqlEscapeString(column) else
            DatabaseUtils.sqlEscapeString(defaultValue)
    }

    private fun rebuildProductBookmarksTable(database: SupportSQLiteDatabase) {
        with(database) {
            beginTransaction()
            val cursor = query("SELECT * FROM product_bookmarks", arrayOf())
            // The INSERT below lists no column names, so its VALUES order must match this column
            // order exactly. Two old rows sharing both bookmarkId and userId would violate the
            // composite primary key and make the INSERT fail.
            execSQL("CREATE TABLE IF NOT EXISTS `_new_product_bookmarks` (`bookmarkId` TEXT NOT NULL, " +
                    "`productId` TEXT NOT NULL, `format` TEXT NOT NULL, `content` TEXT NOT NULL, " +
                    "`stateInfoText` TEXT NOT NULL, `creationDateTime` INTEGER NOT NULL, " +
                    "`productTitle` TEXT, `authorsString` TEXT, `relativeId` INTEGER NOT NULL, " +
                    "`userId` TEXT NOT NULL, `href` TEXT, `actualPageInChapter` INTEGER NOT NULL, " +
                    "`actualPageInBook` INTEGER NOT NULL, `withTextNode` INTEGER NOT NULL, " +
                    "`tagBefore` INTEGER NOT NULL, `bookmarkedTextNodeString` TEXT, `textNodeOrder` INTEGER NOT NULL, " +
                    "`xPath` TEXT NOT NULL, `currentChapterNumber` INTEGER NOT NULL, " +
                    "`currentChapterPosition` INTEGER NOT NULL, `globalTrackPosition` INTEGER NOT NULL, " +
                    "`currentChapterTitle` TEXT NOT NULL, `totalTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`bookmarkId`, `userId`))")
            while (cursor.moveToNext()) {
                val bookmarkId = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("bookmarkId")))
                val productId = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("productId")))
                val format = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("format")))
                val contect = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("content")))
                val stateInfoText = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("stateInfoText")))
                val creationDateTime = cursor.getLong(cursor.getColumnIndex("creationDateTime"))
                val relativeId = cursor.getInt(cursor.getColumnIndex("relativeId"))
                val userId = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("userId")))
                // Integer columns read with getString are quoted and reach the INSERT as text such
                // as '12'. SQLite's INTEGER affinity on the new column stores such well-formed
                // numbers back as integers.
                val actualPageInChapter = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("actualPageInChapter")))
                val actualPageInBook = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("actualPageInBook")))
                val withTextNode = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("withTextNode")))
                val tagBefore = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("tagBefore")))
                val textNodeOrder = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("textNodeOrder")))
                val xPath = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("xPath")))
                val currentChapterNumber = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("currentChapterNumber")))
                // Values read with getInt or getLong are concatenated unquoted as plain numbers.
                val currentChapterPositon = cursor.getInt(cursor.getColumnIndex("currentChapterPosition"))
                val gloablTrackPosition = cursor.getInt(cursor.getColumnIndex("globalTrackPosition"))

                val authorsString = getEscapedColumn(cursor, "authorsString")
                val productTitle = getEscapedColumn(cursor, "productTitle")
                val href = getEscapedColumn(cursor, "href")
                val bookmarkedTextNodeString = getEscapedColumn(cursor, "bookmarkedTextNodeString")

                // The value returned by defaultChapterTitle() is used only when the stored title
                // is NULL.
                val currentChapterTitle = getEscapedColumnOrDefault(cursor, "currentChapterTitle", defaultChapterTitle())
                val totalTIme = cursor.getInt(cursor.getColumnIndex("totalTime"))
                execSQL("INSERT INTO _new_product_bookmarks VALUES ( "
                        + bookmarkId + ", "
                        + productId + ", "
                        + format + ", "
                        + contect + ", "
                        + stateInfoText + ", "
                        + creationDateTime + ", "
                        + productTitle + ", "
                        + authorsString + ", "
                        + relativeId + ", "
                        + userId + ", "
                        + href + ", "
                        + actualPageInChapter + ", "
                        + actualPageInBook + ", "
                        + withTextNode + ", "
                        + tagBefore + ", "
                        + bookmarkedTextNodeString + ", "
                        + textNodeOrder + ", "
                        + xPath + ", "
                        + currentChapterNumber + ", "
                        + currentChapterPositon + ", "
                        + gloablTrackPosition + ", "
                        + currentChapterTitle + ", "
                        + totalTIme + " )")
            }
            // The rename happens only after the drop, because the new table cannot take the name
            // product_bookmarks while the old table still holds it.
            execSQL("DROP TABLE `product_bookmarks`")
            execSQL("ALTER TABLE `_new_product_bookmarks` RENAME TO `product_bookmarks`")
            cursor.close()
            setTransactionSuccessful()
            endTransaction()
        }
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        rebuildProductBookmarksTable( database )
    }
}
