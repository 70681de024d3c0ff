/*
 * Moves the schema from version 16 to 17 by adding a state column to offline_book and working out
 * a value for every existing row. The value comes from the book's stored formats and, for
 * audiobooks, from the states of its chapters. All reads and updates run inside one transaction.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velvaren.empikapp.enums.MediaFormat

class MigrationVer16to17 : Migration(16, 17) {

    override fun migrate(database: SupportSQLiteDatabase) {
        updateOfflineStates(database)
    }

    /**
     * The column is added first with the default NOT_DOWNLOADED, so every row has a legal value
     * before the loop. Each row is then overwritten with the result of downloadStateFor, using
     * bound parameters.
     */
    private fun updateOfflineStates(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        database.execSQL("ALTER TABLE offline_book ADD COLUMN state TEXT NOT NULL DEFAULT 'NOT_DOWNLOADED'")

        val cursorOfflineBook = database.query("SELECT * FROM offline_book", arrayOf())
        val productIdIndex = cursorOfflineBook.getColumnIndex("productId")
        while (cursorOfflineBook.moveToNext()) {
            val productId = cursorOfflineBook.getString(productIdIndex)
            val state = downloadStateFor(productId, database)
            database.execSQL("UPDATE offline_book SET state = ? WHERE productId=?", arrayOf<Any?>(state, productId))
        }

        cursorOfflineBook.close()
        database.setTransactionSuccessful()
        database.endTransaction()
    }

    /**
     * Returns NOT_DOWNLOADED when no book row matches. If the formats text does not contain the
     * AUDIOBOOK string, it returns DOWNLOADED. Otherwise it counts chapter rows and DOWNLOADED
     * chapters: 3 of 5 gives DOWNLOADED_PARTIALLY, 0 of 5 gives NOT_DOWNLOADED, and 5 of 5 gives
     * DOWNLOADED. An audiobook with no chapter rows has 0 of 0 and so also gives DOWNLOADED. Each
     * cursor is closed before the method returns.
     */
    private fun downloadStateFor(productId: String, database: SupportSQLiteDatabase): String {
        val cursor = database.query("SELECT formats FROM book WHERE productId=?", arrayOf<Any?>(productId))
        val formatsIndex = cursor.getColumnIndex("formats")
        if (cursor.moveToNext()) {
            val formats = cursor.getString(formatsIndex)
            cursor.close()
            if (formats.contains(MediaFormat.AUDIOBOOK.toString())) {
                var books = 0
                var downloadedBooks = 0
                val cursorChapters =
                    database.query("SELECT state from audiobook_chapter WHERE productId=?", arrayOf<Any?>(productId))
                val stateIndex = cursorChapters.getColumnIndex("state")

                while (cursorChapters.moveToNext()) {
                    val state = cursorChapters.getString(stateIndex)
                    if (state == "DOWNLOADED") downloadedBooks++
                    books++
                }
                cursorChapters.close()

                return if (downloadedBooks != books && downloadedBooks > 0) {
                    "DOWNLOADED_PARTIALLY"
                } else if (downloadedBooks != books && downloadedBooks == 0) {
                    "NOT_DOWNLOADED"
                } else "DOWNLOADED"
            } else return "DOWNLOADED"
        } else cursor.close()
        return "NOT_DOWNLOADED"
    }

    companion object
}
