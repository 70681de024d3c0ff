/*
 * Contract for the per-product bookmark store. Lookups return maps keyed by product id or nullable
 * single items; saves and removals work on one bookmark, one book or all of a product's bookmarks.
 */
package com.velvaren.empikapp.ui.bookmarks.data

import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel

/**
 * The bookmarks of the signed-in user, by product id.
 */
interface IBookmarkManager {
    fun getAllBookmarks(): Map<String, List<BookmarkModel>>
    /**
     * The no-argument getBookmarks defaults to getAllBookmarks, so an implementation that
     * overrides only getAllBookmarks serves both.
     */
    fun getBookmarks(): Map<String, List<BookmarkModel>> = getAllBookmarks()
    fun getNotes(): Map<String, List<BookmarkModel>>
    fun getAllBookmarkCounts(): Map<String, Int>
    fun getBook(productId: String): BookModel?
    fun getBookmark(productId: String, bookmarkId: String): BookmarkModel?
    fun getBookmarks(productId: String): List<BookmarkModel>
    fun searchBookmarks(contentQuery: String, minContentLength: Int): Map<String, List<BookmarkModel>>
    fun hasBookmark(productId: String, bookmarkId: String): Boolean
    fun saveBookmark(bookModel: BookModel, bookmarkModel: BookmarkModel)
    /**
     * removeBookmark takes the bookmark id first, whereas getBookmark and hasBookmark take the
     * product id first.
     */
    fun removeBookmark(bookmarkId: String, productId: String)
    fun removeBook(productId: String)
    fun removeAllBookmarks(productId: String)
    fun updateBookmarkTags(productId: String, bookmarkTagsList: List<BookmarkTagModel>)
}
