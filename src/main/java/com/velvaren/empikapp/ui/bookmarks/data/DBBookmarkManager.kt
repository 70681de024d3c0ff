/*
 * Each query passes the current session's user id, so every read, write and delete stays within
 * that user's rows. The grouped views (all bookmarks, notes, counts, search) are each derived from
 * one getUserBookmarks read grouped by productId. Deletes and tag updates run raw SQL on the
 * writable database; other writes go through the DAO.
 */
package com.velvaren.empikapp.ui.bookmarks.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.extension.toBookmarkModel
import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.BookmarkEntity
import com.velvaren.empikapp.model.common.UserSession

/**
 * [IBookmarkManager] over Room's BookmarksDao; each row holds the bookmark and the title, authors
 * and format of its book.
 */
class DBBookmarkManager(
    private val appDatabase: AppDatabase,
    private val userSession: UserSession
) : IBookmarkManager {

    /**
     * Fetched from the database on each access rather than cached.
     */
    private val bookmarksDao get() = appDatabase.getBookmarksDao()

    /**
     * Read on every call, so a change of session takes effect on the next query.
     */
    private fun userId(): String = userSession.userId

    private fun entities(): List<BookmarkEntity> = bookmarksDao.getUserBookmarks(userId())

    /**
     * Bookmarks keep the DAO's order within each product's list.
     */
    override fun getAllBookmarks(): Map<String, List<BookmarkModel>> =
        entities().groupBy({ it.productId }, { it.toBookmarkModel() })

    /**
     * Products with no bookmark containing a note are left out.
     */
    override fun getNotes(): Map<String, List<BookmarkModel>> =
        getAllBookmarks().mapValues { (_, bookmarks) -> bookmarks.filter { it.containsNote() } }.filterValues { it.isNotEmpty() }

    override fun getAllBookmarkCounts(): Map<String, Int> = getAllBookmarks().mapValues { it.value.size }

    /**
     * The book is rebuilt from its first stored bookmark row. It is null when the product has no
     * bookmarks for this user.
     */
    override fun getBook(productId: String): BookModel? =
        bookmarksDao.getBookmarksForProduct(productId, userId()).firstOrNull()?.let {
            BookModel(
                productId = it.productId,
                title = it.productTitle,
                formats = listOf(it.format),
                authors = it.authorsString?.takeIf(String::isNotEmpty)?.let(::listOf)
            )
        }

    override fun getBookmark(productId: String, bookmarkId: String): BookmarkModel? =
        bookmarksDao.getBookmark(productId, bookmarkId, userId())?.toBookmarkModel()

    override fun getBookmarks(productId: String): List<BookmarkModel> =
        bookmarksDao.getBookmarksForProduct(productId, userId()).map { it.toBookmarkModel() }

    /**
     * A query shorter than minContentLength returns an empty map without touching the database.
     * For example, "ab" with minimum 3 returns nothing.
     */
    override fun searchBookmarks(contentQuery: String, minContentLength: Int): Map<String, List<BookmarkModel>> =
        if (contentQuery.length < minContentLength) emptyMap() else getAllBookmarks()
            .mapValues { (_, bookmarks) ->
                bookmarks.filter {
                    // Case-insensitive match on the bookmark text or its chapter title; products
                    // left with no match are removed.
                    it.content.contains(contentQuery, ignoreCase = true) ||
                        it.currentChapterTitle.contains(contentQuery, ignoreCase = true)
                }
            }
            .filterValues { it.isNotEmpty() }

    override fun hasBookmark(productId: String, bookmarkId: String): Boolean = getBookmark(productId, bookmarkId) != null

    override fun saveBookmark(bookModel: BookModel, bookmarkModel: BookmarkModel) {
        // Only this user's rows for the product count. With relativeIds 1, 2 and 5 stored, a new
        // bookmark gets 6; the product's first bookmark gets 1.
        val saved = bookmarksDao.getBookmarksForProduct(bookModel.productId, userId())
        // A bookmark saved again (its note changed) keeps its number; a new one takes the next.
        val relativeId = saved.find { it.bookmarkId == bookmarkModel.bookmarkId }?.relativeId
            ?: ((saved.maxOfOrNull { it.relativeId } ?: 0) + 1)
        bookmarksDao.insertBookmark(BookmarkEntity(bookModel, bookmarkModel, relativeId, userId()))
    }

    /**
     * Arguments come in the order bookmarkId, then productId.
     */
    override fun removeBookmark(bookmarkId: String, productId: String) = delete(
        "DELETE FROM ${BookmarkEntity.TABLE_NAME} WHERE bookmarkId = ? AND productId = ? AND userId = ?",
        bookmarkId, productId, userId()
    )

    override fun removeBook(productId: String) = removeAllBookmarks(productId)

    override fun removeAllBookmarks(productId: String) = delete(
        "DELETE FROM ${BookmarkEntity.TABLE_NAME} WHERE productId = ? AND userId = ?",
        productId, userId()
    )

    override fun updateBookmarkTags(productId: String, bookmarkTagsList: List<BookmarkTagModel>) {
        // One UPDATE per tag, matched by xPath within the product and user.
        bookmarkTagsList.forEach {
            appDatabase.openHelper.writableDatabase.execSQL(
                "UPDATE ${BookmarkEntity.TABLE_NAME} SET tagBefore = ? WHERE xPath = ? AND productId = ? AND userId = ?",
                arrayOf<Any>(it.tagPlace == BookmarkTagModel.TagPlace.BEFORE, it.xPath, productId, userId())
            )
        }
        // Called once, after all tag rows are updated.
        bookmarksDao.updateBookmarkStateInfo(productId, userId())
    }

    /**
     * The String varargs are copied into the Array<Any> that execSQL takes as bind arguments.
     */
    private fun delete(sql: String, vararg args: String) {
        appDatabase.openHelper.writableDatabase.execSQL(sql, arrayOf<Any>(*args))
    }
}
