/*
 * Declares the DAOs the data layer reads through. Each is reachable by its get name, and some also
 * by a short alias. The class also replaces the table wipe with one that finds its tables at run
 * time. Because the wipe reads the table list from SQLite itself, it covers every table present in
 * the file except the few it skips on purpose.
 */
package com.velvaren.empikapp.data

import androidx.room.RoomDatabase
import com.norlenex.contestvoting.data.db.ContestVotingDao
import com.velvaren.empikapp.data.dao.AccountDataDao
import com.velvaren.empikapp.data.dao.AudioBookSpeedDao
import com.velvaren.empikapp.data.dao.BlockedReviewDao
import com.velvaren.empikapp.data.dao.BlockedReviewerDao
import com.velvaren.empikapp.data.dao.BookDao
import com.velvaren.empikapp.data.dao.BookmarkToXpathDao
import com.velvaren.empikapp.data.dao.BookmarksDao
import com.velvaren.empikapp.data.dao.CategoryEnterDao
import com.velvaren.empikapp.data.dao.ChapterEntityDao
import com.velvaren.empikapp.data.dao.ComputationResultsDao
import com.velvaren.empikapp.data.dao.DefaultDao
import com.velvaren.empikapp.data.dao.DownloadSettingsDao
import com.velvaren.empikapp.data.dao.LastBookmarksSearchResultsDao
import com.velvaren.empikapp.data.dao.LastQuotesSearchResultsDao
import com.velvaren.empikapp.data.dao.LastReaderSearchResultsDao
import com.velvaren.empikapp.data.dao.LastSearchPhrasesDao
import com.velvaren.empikapp.data.dao.LastSearchResultsDao
import com.velvaren.empikapp.data.dao.LibraryInformationDao
import com.velvaren.empikapp.data.dao.LibraryInformationSyncRequiredDao
import com.velvaren.empikapp.data.dao.LibraryInformationSyncSetDao
import com.velvaren.empikapp.data.dao.OfflineBookEntityDao
import com.velvaren.empikapp.data.dao.PlayQueueDao
import com.velvaren.empikapp.data.dao.ProductRatingPopupShowedDao
import com.velvaren.empikapp.data.dao.ReaderStateDao
import com.velvaren.empikapp.data.dao.SkipButtonsSettingsDao
import com.velvaren.empikapp.data.dao.SkipSilenceDao
import com.velvaren.empikapp.data.dao.SubscriptionProductsConsumptionsDao
import com.velvaren.empikapp.data.dao.SubscriptionsDao
import com.velvaren.empikapp.data.dao.UsersQuotesDao
import com.velvaren.empikapp.data.dao.WishItemCoverDao
import com.velvaren.empikapp.view.filter.library.favouritechips.FilterChipSelectionDao

/**
 * The app's Room database (schema version 38). AppDatabase_Impl gives each DAO; the short names
 * are the ones the store managers call.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room's generated subclass supplies each abstract getter. Adding a DAO means adding a getter
     * here.
     */
    abstract fun getAccountDataDao(): AccountDataDao
    abstract fun getAudioBookSpeedDao(): AudioBookSpeedDao
    abstract fun getBlockedReviewDao(): BlockedReviewDao
    abstract fun getBlockedReviewerDao(): BlockedReviewerDao
    abstract fun getBookDao(): BookDao
    abstract fun getBookmarkToXpathDao(): BookmarkToXpathDao
    abstract fun getBookmarksDao(): BookmarksDao
    abstract fun getCategoryEnterDao(): CategoryEnterDao
    abstract fun getChapterEntityDao(): ChapterEntityDao
    abstract fun getFilterChipSelectionDao(): FilterChipSelectionDao
    abstract fun getComputationResultsDao(): ComputationResultsDao
    abstract fun getContestVotingDao(): ContestVotingDao
    abstract fun getDefaultDao(): DefaultDao
    abstract fun getDownloadSettingsDao(): DownloadSettingsDao
    abstract fun getLastBookmarksSearchResultsDao(): LastBookmarksSearchResultsDao
    abstract fun getLastQuotesSearchResultsDao(): LastQuotesSearchResultsDao
    abstract fun getLastReaderSearchResultsDao(): LastReaderSearchResultsDao
    abstract fun getLastSearchPhrasesDao(): LastSearchPhrasesDao
    abstract fun getLastSearchResultsDao(): LastSearchResultsDao
    abstract fun getLibraryInformationDao(): LibraryInformationDao
    abstract fun getLibraryInformationSyncRequiredDao(): LibraryInformationSyncRequiredDao
    abstract fun getLibraryInformationSyncSetDao(): LibraryInformationSyncSetDao
    abstract fun getOfflineBookEntityDao(): OfflineBookEntityDao
    abstract fun getPlayQueueDao(): PlayQueueDao
    abstract fun getProductRatingPopupShowedDao(): ProductRatingPopupShowedDao
    abstract fun getUsersQuotesDao(): UsersQuotesDao
    abstract fun getReaderStateDao(): ReaderStateDao
    abstract fun getSkipButtonsSettingsDao(): SkipButtonsSettingsDao
    abstract fun getSkipSilenceDao(): SkipSilenceDao
    abstract fun getSubscriptionProductsConsumptionsDao(): SubscriptionProductsConsumptionsDao
    abstract fun getSubscriptionsDao(): SubscriptionsDao
    abstract fun getWishItemCoverDao(): WishItemCoverDao

    /**
     * These aliases only forward to the getters above, so both names reach the same DAO source.
     * Twelve DAOs have an alias.
     */
    fun readerStateDao() = getReaderStateDao()
    fun downloadSettingsDao() = getDownloadSettingsDao()
    fun skipButtonsSettingsDao() = getSkipButtonsSettingsDao()
    fun skipSilenceDao() = getSkipSilenceDao()
    fun playQueueDao() = getPlayQueueDao()
    fun bookDao() = getBookDao()
    fun libraryInformationDao() = getLibraryInformationDao()
    fun chapterEntityDao() = getChapterEntityDao()
    fun audioBookSpeedDao() = getAudioBookSpeedDao()
    fun lastReaderSearchResultsDao() = getLastReaderSearchResultsDao()
    fun lastQuotesSearchResultsDao() = getLastQuotesSearchResultsDao()
    fun lastBookmarksSearchResultsDao() = getLastBookmarksSearchResultsDao()

    /**
     * Empties every table of the schema in one transaction.
     */
    override fun clearAllTables() {
        // Opens the writable connection, creating the file if needed. The same database then
        // serves both the name query and the deletes.
        val db = openHelper.writableDatabase
        // Walks the cursor until moveToNext is false, collecting column 0, the table name; use
        // closes the cursor even if reading throws. The type filter leaves out views and indexes.
        // The next filter drops Room's identity table, which Room checks on open, the Android
        // locale table, and SQLite's own tables. For example, room_master_table, android_metadata,
        // sqlite_sequence and one entity table leave only the entity table.
        val tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }.filterNot { it == "room_master_table" || it == "android_metadata" || it.startsWith("sqlite_") }
        // All deletes run in one transaction, so if any DELETE throws, none is committed.
        // Backticks quote each name, so names that match SQL keywords still work. Only rows are
        // removed; the tables and schema stay.
        runInTransaction { tables.forEach { db.execSQL("DELETE FROM `$it`") } }
    }
}
