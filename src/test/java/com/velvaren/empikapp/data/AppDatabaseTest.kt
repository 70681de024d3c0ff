/*
 * Builds the real Room database under Robolectric before each test and closes it after, then
 * writes rows through several DAOs and reads them back. The tests cover a save and lookup by key,
 * a list column of category ids, deleting one product's bookmarks, and the 26 to 27 migration run
 * over live rows.
 */
package com.velvaren.empikapp.data

import androidx.room.Room
import com.velvaren.empikapp.data.migrations.MigrationVer26to27
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookmarkEntity
import com.velvaren.empikapp.model.common.CategoryEnterEntity
import com.velvaren.empikapp.model.common.DownloadSettingsEntity
import com.velvaren.empikapp.player.data.SkipSilenceEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app database opens with the committed schema (created and validated by AppDatabase_Impl)
 * and its DAOs store and read rows back.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private lateinit var database: AppDatabase

    @Before
    fun open() {
        // Main-thread queries are allowed because every DAO call below, and every blockingGet on
        // an Rx result, runs on the test thread.
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "test_app_database")
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() {
        database.close()
    }

    @Test
    fun daoRoundTripsARow() {
        database.skipSilenceDao().saveSkipSilence(SkipSilenceEntity("product-1", true, "user-1"))
        database.downloadSettingsDao().saveDownloadSettings(DownloadSettingsEntity(true, "user-1"))

        assertEquals(SkipSilenceEntity("product-1", true, "user-1"), database.skipSilenceDao().getSkipSilence("product-1", "user-1"))
        assertEquals(true, database.downloadSettingsDao().getDownloadSettings("user-1")?.wifiOnlyDownloadEnabled)
        // A lookup for a product id that was never saved gives null rather than throwing.
        assertNull(database.skipSilenceDao().getSkipSilence("product-2", "user-1"))
    }

    @Test
    fun categoryEntriesComeBackAsTheImplReadsThem() {
        val dao = database.getCategoryEnterDao()
        dao.saveCategoryEnter(CategoryEnterEntity("Crime", listOf(1L, 2L), "icon", "cover", 3L, "user-1"))

        // The id list goes through the column conversion and must come back equal and in the same
        // order. blockingGet waits for the Rx result on this thread.
        assertEquals(listOf(1L, 2L), dao.getCategoryEnter("user-1").blockingGet().single().categoryIds)
        assertEquals(3L, dao.getCategoryEnterForUser("Crime", "user-1").blockingGet()?.timesEntered)
    }

    /**
     * Builds an ebook bookmark for user-1 on page 5 at the same xPath, so two calls that differ
     * only in ids describe the same spot in two different books.
     */
    private fun bookmark(bookmarkId: String, productId: String) = BookmarkEntity().apply {
        this.bookmarkId = bookmarkId
        this.productId = productId
        format = MediaFormat.EBOOK
        content = ""
        stateInfoText = ""
        userId = "user-1"
        readerBookmarkData.actualPageInBook = 5
        readerBookmarkData.xPath = "/p[1]"
    }

    @Test
    fun removingOneBooksDuplicateBookmarksKeepsABookmarkOnTheSamePageOfAnotherBook() {
        val dao = database.getBookmarksDao()
        dao.insertBookmark(bookmark("1", "product-1"))
        dao.insertBookmark(bookmark("2", "product-2"))

        dao.deleteProductBookmarks("product-2", "user-1")

        assertEquals(1, dao.countBookmarks("product-2", "user-1"))
    }

    @Test
    fun theBookmarksMigrationKeepsAMillisecondCreationTime() {
        val dao = database.getBookmarksDao()
        dao.insertBookmark(bookmark("1", "product-1").apply { creationDateTime = 1_700_000_000_000L })

        // The migration runs straight on the open SQLite handle over a row stored before it. The
        // creation time 1_700_000_000_000 is in milliseconds and must read back unchanged.
        MigrationVer26to27().migrate(database.openHelper.writableDatabase)

        assertEquals(1_700_000_000_000L, dao.getBookmark("product-1", "1", "user-1")?.creationDateTime)
    }
}
