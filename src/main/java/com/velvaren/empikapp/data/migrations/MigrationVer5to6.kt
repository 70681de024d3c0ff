/*
 * Upgrades the database schema from version 5 to 6 by rebuilding two tables inside one
 * transaction. The bottomBar table is copied column for column into a new table keyed on userId
 * and then takes the old name. The library_information table is renamed aside, and a new table
 * with separate ebook and audiobook progress columns is created under the old name. Each old row
 * is read through a cursor, sorted by the shape of its lastState text, turned into a
 * LibraryInformationEntity and written into the new table. After that the old copy is dropped, so
 * rows whose lastState fits neither shape are not carried over.
 */
package com.velvaren.empikapp.data.migrations

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velvaren.empikapp.model.common.LibraryInformationEntity
import java.util.concurrent.TimeUnit

class MigrationVer5to6 : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Both rebuilds are committed together when endTransaction runs, and only because
        // setTransactionSuccessful is reached after both of them.
        database.beginTransaction()

        recreateBottomBarTable(database)
        recreateLibraryInformationTable(database)

        database.setTransactionSuccessful()
        database.endTransaction()
    }

    private fun recreateBottomBarTable(database: SupportSQLiteDatabase) {
        // SQLite's ALTER TABLE cannot change a primary key, so the table is rebuilt in four steps:
        // create the new table, copy the rows, drop the old table, rename the new one.
        database.execSQL(
            "CREATE TABLE bottomBar_temporary (" +
                    "productId TEXT NOT NULL, userId TEXT NOT NULL, " +
                    "subscriptionAvailability TEXT NOT NULL, subscriptionOnly INTEGER NOT NULL, PRIMARY KEY(userId)" +
                    ")"
        )

        // SELECT * fills the listed columns by position, so the old bottomBar must have exactly
        // these four columns in this order. Two old rows with the same userId would break the new
        // primary key and make this insert fail.
        database.execSQL("INSERT INTO bottomBar_temporary (productId, userId, subscriptionAvailability, subscriptionOnly) SELECT * FROM bottomBar")
        database.execSQL("DROP TABLE bottomBar")
        database.execSQL("ALTER TABLE bottomBar_temporary RENAME TO bottomBar")
    }

    private fun recreateLibraryInformationTable(database: SupportSQLiteDatabase) {
        // Renaming first frees the name, so the CREATE below always makes a fresh table even
        // though it says IF NOT EXISTS, while the old rows stay readable under the temporary name.
        database.execSQL("ALTER TABLE library_information RENAME TO library_information_temporary")

        // create table now
        database.execSQL("CREATE TABLE IF NOT EXISTS `library_information` (`productId` TEXT NOT NULL, `globalProgressPercent` INTEGER NOT NULL, `ebookCurrentPage` INTEGER NOT NULL, `ebookTotalPages` INTEGER NOT NULL, `ebookCurrentHrefName` TEXT NOT NULL, `audiobookCurrentChapterName` TEXT NOT NULL, `audiobookCurrentChapterNumber` INTEGER NOT NULL, `audiobookCurrentChapterProgress` INTEGER NOT NULL, `audiobookGlobalProgress` INTEGER NOT NULL, `audiobookLength` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `userId`))")

        copyLibraryInformationRows(database, "library_information_temporary")

        // The old copy is dropped only after the copy loop has read every row and closed its
        // cursor.
        database.execSQL("DROP TABLE library_information_temporary")
    }

    private fun copyLibraryInformationRows(database: SupportSQLiteDatabase, tableName: String) {
        // Columns are found by name rather than position. getColumnIndex returns -1 for a missing
        // column, so the old table must have all seven of these columns.
        val libraryItemsCursor: Cursor = database.query("SELECT * FROM $tableName", arrayOf())

        val userIdColName = libraryItemsCursor.getColumnIndex("userId")
        val productIdColName = libraryItemsCursor.getColumnIndex("productId")
        val lastStateColName = libraryItemsCursor.getColumnIndex("lastState")
        val percentageProgressColName = libraryItemsCursor.getColumnIndex("percentageProgress")
        val lastSeenChapterColName = libraryItemsCursor.getColumnIndex("lastSeenChapter")
        val lastChapterNumColName = libraryItemsCursor.getColumnIndex("lastChapterNumber")
        val lastChapterPositionColName = libraryItemsCursor.getColumnIndex("lastChapterPosition")

        while (libraryItemsCursor.moveToNext()) {
            val userId = libraryItemsCursor.getString(userIdColName)
            val productId = libraryItemsCursor.getString(productIdColName)
            val lastState = libraryItemsCursor.getString(lastStateColName)
            val percentageProgress = libraryItemsCursor.getInt(percentageProgressColName)
            val lastSeenChapter = libraryItemsCursor.getString(lastSeenChapterColName)
            val lastChapterNumber = libraryItemsCursor.getInt(lastChapterNumColName)
            val lastChapterPosition =
                libraryItemsCursor.getLong(lastChapterPositionColName)

            // The ':' test runs first, so text that holds both ':' and '/' is treated as an
            // audiobook. For example, "1:30:15" builds an audiobook entity, "12/340" builds an
            // ebook entity, and "done" gives null. The apply then sets userId on whichever entity
            // was built.
            val libraryInformationEntity =
                if (lastState.contains(":")) { // last state is of type audiobook
                    createAudiobookEntity(
                        lastState,
                        percentageProgress,
                        productId,
                        lastSeenChapter,
                        lastChapterNumber,
                        lastChapterPosition
                    )

                } else if (lastState.contains("/")) { // last state is of type ebook
                    createEbookEntity(lastState, productId, percentageProgress, lastSeenChapter)
                } else { // not parsable value
                    null
                }?.apply {
                    this.userId = userId
                }


            // A null entity is skipped here, so that row never reaches the new table.
            libraryInformationEntity?.let { info ->
                insertLibraryInformation(database, info)
            }
        }

        libraryItemsCursor.close()
    }

    private fun insertLibraryInformation(
        database: SupportSQLiteDatabase,
        entity: LibraryInformationEntity
    ) {
        // INSERT OR REPLACE works against the (productId, userId) primary key. If two old rows map
        // to the same pair, the row read later replaces the earlier one instead of failing.
        database.execSQL(
            "INSERT OR REPLACE INTO `library_information`" +
                    "(`productId`,`globalProgressPercent`,`ebookCurrentPage`," +
                    "`ebookTotalPages`,`ebookCurrentHrefName`," +
                    "`audiobookCurrentChapterName`,`audiobookCurrentChapterNumber`," +
                    "`audiobookCurrentChapterProgress`,`audiobookGlobalProgress`," +
                    "`audiobookLength`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf(
                entity.productId,
                entity.globalProgressPercent,
                entity.ebookCurrentPage,
                entity.ebookTotalPages,
                entity.ebookCurrentHrefName,
                entity.audiobookCurrentChapterName,
                entity.audiobookCurrentChapterNumber,
                entity.audiobookCurrentChapterProgress,
                entity.audiobookGlobalProgress,
                entity.audiobookLength,
                entity.userId
            )
        )
    }

    // ebook
    private fun createEbookEntity(
        lastState: String,
        productId: String,
        percentageProgress: Int,
        lastSeenChapter: String
    ) = lastState.split("/").run {
        // A missing or non-numeric part falls back to 0 for the current page and 1 for the total.
        // For example, "12/340" gives 12 and 340, while "abc/" splits into "abc" and "" and gives
        // 0 and 1.
        val ebookCurrentPage = this.getOrNull(0)?.toIntOrNull() ?: 0
        val ebookTotalPages = this.getOrNull(1)?.toIntOrNull() ?: 1
        LibraryInformationEntity(
            productId,
            percentageProgress,
            ebookCurrentPage,
            ebookTotalPages,
            lastSeenChapter
        )
    }

    // audiobook
    private fun createAudiobookEntity(
        lastState: String,
        percentageProgress: Int,
        productId: String,
        lastSeenChapter: String,
        lastChapterNumber: Int,
        lastChapterPosition: Long
    ) = run {
        val audioBookLength = parseDurationMillis(lastState)
        // The length comes only from lastState, and the derived value comes from that length and
        // percentageProgress.
        val globalProgressPercent = calculateProgressPercent(audioBookLength, percentageProgress)
        LibraryInformationEntity(
            productId,
            percentageProgress,
            lastSeenChapter,
            lastChapterNumber,
            lastChapterPosition,
            audioBookLength,
            globalProgressPercent,
            String()
        )
    }

    companion object {
        /**
         * Reads the text as hours:minutes:seconds and sums the parts in milliseconds. For example,
         * "1:30:15" gives 3,600,000 + 1,800,000 + 15,000 = 5,415,000. If any of the first three
         * parts is missing or non-numeric the result is 0, and parts after the third are ignored.
         */
        private fun parseDurationMillis(duration: String): Long {
            val durations = duration.split(":")
            val hours = durations.getOrNull(0)?.toLongOrNull()
            val minutes = durations.getOrNull(1)?.toLongOrNull()
            val seconds = durations.getOrNull(2)?.toLongOrNull()

            return if (hours != null && minutes != null && seconds != null) {
                return TimeUnit.HOURS.toMillis(hours) +
                        TimeUnit.MINUTES.toMillis(minutes) +
                        TimeUnit.SECONDS.toMillis(seconds)
            } else {
                0L
            }
        }

        private fun calculateProgressPercent(
            audioBookLength: Long,
            percentageProgress: Int
        ): Long {
            // If either input is zero or below, the result is 1. Otherwise it is length times 100
            // divided by percentageProgress, truncated as a Long; for example, 5,415,000 at 50
            // gives 10,830,000.
            return if (audioBookLength <= 0 || percentageProgress <= 0) 1L
            else (audioBookLength * 100) / percentageProgress
        }
    }
}
