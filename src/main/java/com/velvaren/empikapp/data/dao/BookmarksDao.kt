/*
 * Manages a user's bookmarks in the bookmarks table and their XPath tag rows in bookmarksToXpath,
 * keyed by product, bookmark id and user. replaceBookmarkTags ties the two tables together in one
 * transaction. updateBookmarkStateInfo recomputes each bookmark's stateInfoText through the model
 * conversion. Chapter lookups treat chapterIndex -1, which updateBookmarkPage sets, as a marker
 * that switches the match to chapterHref.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.velvaren.empikapp.extension.toBookmarkModel
import com.velvaren.empikapp.extension.updateStateInfoText
import com.velvaren.empikapp.model.bookmarks.BookmarkTagToXPathModel
import com.velvaren.empikapp.model.common.BookmarkEntity

@Dao
abstract class BookmarksDao {

    /**
     * Runs inside one Room transaction, so the page updates, the delete of the product's
     * bookmarksToXpath rows and the stateInfoText rewrites all commit together, or all roll back
     * if any step throws.
     */
    @Transaction
    open fun replaceBookmarkTags(productId: String, bookmarkTagsList: List<BookmarkTagToXPathModel>, userId: String) {
        bookmarkTagsList.forEach { updateBookmarkTagToXPath(it.xPath, it.actualPageInChapter, it.actualPageInBook, productId, it.bookmarkId, userId) }
        deleteProductBookmarks(productId, userId)
        updateBookmarkStateInfo(productId, userId)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBookmark(bookmark: BookmarkEntity)

    @Query("SELECT * FROM bookmarks " +
            "WHERE userId = :userId")
    abstract fun getUserBookmarks(userId: String): List<BookmarkEntity>

    @Query("SELECT * FROM bookmarks " +
            "WHERE userId = :userId " +
            "AND productId = :productId")
    abstract fun getBookmarksForProduct(productId: String, userId: String): List<BookmarkEntity>

    @Query("SELECT productId FROM bookmarks " +
            "WHERE userId = :userId")
    abstract fun getBookmarkProductIds(userId: String): List<String>

    /**
     * AND binds tighter than OR, so this matches the user's bookmarks for the product that are in
     * chapterIndex, or that have chapterIndex -1 and a chapterHref equal to href. Example: with
     * chapterIndex 3 and href 'c3.xhtml', rows with index 3 are returned, and so are rows with -1
     * and href 'c3.xhtml', but -1 rows with another href are not.
     */
    @Query("SELECT * FROM bookmarks " +
            "WHERE userId = :userId " +
            "AND productId = :productId " +
            "AND (chapterIndex = :chapterIndex " +
            "OR productId = :productId " +
            "AND chapterIndex = -1 " +
            "AND chapterHref = :href)")
    abstract fun getBookmarksInChapter(productId: String, chapterIndex: Int, href: String, userId: String): List<BookmarkEntity>

    /**
     * Not filtered by user; returns null when no bookmark has this product and bookmark id.
     */
    @Query("SELECT actualPageInBook FROM bookmarks " +
            "WHERE productId = :productId " +
            "AND bookmarkId = :bookmarkId")
    abstract fun getBookmarkPageNumber(productId: String, bookmarkId: String): Int?

    @Query("SELECT COUNT (*) FROM bookmarks WHERE productId = :productId  AND userId = :userId ")
    abstract fun countBookmarks(productId: String, userId: String): Int

    /**
     * Counts tag rows in bookmarksToXpath, not rows in bookmarks.
     */
    @Query("SELECT COUNT (*) FROM bookmarksToXpath " +
            "WHERE userId = :userId " +
            "AND productId = :productId " +
            "AND bookmarkId = :bookmarkId")
    abstract fun countBookmarksByTag(productId: String, bookmarkId: String, userId: String): Int

    @Query("SELECT * FROM bookmarks " +
            "WHERE productId = :productId " +
            "AND bookmarkId = :bookmarkId " +
            "AND userId = :userId")
    abstract fun getBookmark(productId: String, bookmarkId: String, userId: String): BookmarkEntity?

    @Query("UPDATE bookmarks " +
            "SET chapterIndex = -1 " +
            "WHERE bookmarkId = :bookmarkId " +
            "AND productId = :productId " +
            "AND userId = :userId")
    /**
     * Marks the bookmark with chapterIndex -1, so getBookmarksInChapter finds it by chapterHref
     * instead of by index.
     */
    abstract fun updateBookmarkPage(productId: String, bookmarkId: String, userId: String)

    @Query("DELETE FROM bookmarksToXpath " +
            "WHERE userId = :userId " +
            "AND productId = :productId")
    abstract fun deleteUserBookmarks(productId: String, userId: String)

    @Query("DELETE FROM bookmarksToXpath " +
            "WHERE userId = :userId " +
            "AND productId = :productId ")
    abstract fun deleteProductBookmarks(productId: String, userId: String)

    /**
     * Rows whose xPath does not match exactly are left unchanged; a tag with no stored row makes
     * this a no-op.
     */
    @Query("UPDATE bookmarksToXpath " +
            "SET actualPageInChapter = :actualPageInChapter, actualPageInBook = :actualPageInBook " +
            "WHERE xPath = :xPath " +
            "AND userId = :userId " +
            "AND productId = :productId " +
            "AND bookmarkId = :bookmarkId")
    abstract fun updateBookmarkTagToXPath(xPath: String, actualPageInChapter: Int, actualPageInBook: Int, productId: String, bookmarkId: String, userId: String)

    @Query("UPDATE bookmarks " +
            "SET stateInfoText = :stateInfoText " +
            "WHERE userId = :userId " +
            "AND productId = :productId " +
            "AND bookmarkId = :bookmarkId")
    abstract fun updateBookmarkStateText(productId: String, bookmarkId: String, stateInfoText: String, userId: String)

    open fun updateBookmarkStateInfo(productId: String, userId: String) {
        getBookmarksForProduct(productId, userId).forEach { entity ->
            val model = entity.toBookmarkModel()
            model.updateStateInfoText()
            updateBookmarkStateText(productId, entity.bookmarkId, model.stateInfoText, userId)
        }
    }
}
