/*
 * Forwards bookmark reads, searches, saves and tag updates to an IBookmarkManager, keyed by
 * product id and bookmark id. Most methods delegate straight through. removeBookmark adds a
 * two-step decision over hasBookmark and getBookmarks. The add*Bookmark methods reject the wrong
 * media format before saving, and getBook wraps the manager's book in an AudioBook.
 */
package com.velvaren.empikapp.ui.bookmarks.repository

import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.bookmarks.data.IBookmarkManager

class BookmarksRepository(private val bookmarkManager: IBookmarkManager) {
    fun getAllBookmarks(): Map<String, List<BookmarkModel>> = bookmarkManager.getAllBookmarks()
    fun getAllBookmarkCounts(): Map<String, Int> = bookmarkManager.getAllBookmarkCounts()
    /**
     * Yields null when the manager has no book for the id; otherwise the book is wrapped in an
     * AudioBook with an empty list as its second argument.
     */
    fun getBook(productId: String) = bookmarkManager.getBook(productId)?.let { AudioBook(it, emptyList()) }
    fun getBookmark(productId: String, bookmarkId: String): BookmarkModel? =
        bookmarkManager.getBookmark(productId, bookmarkId)

    fun getBookmarks(productId: String): List<BookmarkModel> = bookmarkManager.getBookmarks(productId)
    fun searchBookmarks(contentQuery: String, minContentLength: Int): Map<String, List<BookmarkModel>> =
        bookmarkManager.searchBookmarks(contentQuery, minContentLength)

    // Removes the bookmark if it exists, otherwise drops the book once it has no bookmarks left
    fun removeBookmark(productId: String, bookmarkId: String): Boolean {
        when {
            bookmarkManager.hasBookmark(productId, bookmarkId) -> {
                bookmarkManager.removeBookmark(bookmarkId, productId)
                return true
            }

            // This branch is reached only when the bookmark is absent. If the product has no
            // bookmarks either, its book entry is removed and true is returned; if other bookmarks
            // remain, the when falls through to false.
            bookmarkManager.getBookmarks(productId).isEmpty() -> {
                bookmarkManager.removeBook(productId)
                return true
            }
        }
        return false
    }

    fun removeAllBookmarks(productId: String) {
        bookmarkManager.removeAllBookmarks(productId)
    }

    fun saveBookmark(bookModel: BookModel, bookmarkModel: BookmarkModel) {
        bookmarkManager.saveBookmark(bookModel, bookmarkModel)
    }

    fun addPlayerBookmark(bookModel: BookModel, bookmarkModel: BookmarkModel) {
        // require throws IllegalArgumentException with this message for an e-book; a book that
        // reports neither format passes both this check and the one in addReaderBookmark.
        require(!bookModel.isEBook()) {
            "You have used wrong method for this book mediaFormat, use addReaderBookmark() instead."
        }
        bookmarkManager.saveBookmark(bookModel, bookmarkModel)
    }

    fun addReaderBookmark(bookModel: BookModel, bookmarkModel: BookmarkModel) {
        require(!bookModel.isAudioBook()) {
            "You have used wrong method for this book mediaFormat, use addPlayerBookmark() instead."
        }
        bookmarkManager.saveBookmark(bookModel, bookmarkModel)
    }

    fun updateBookmarkTags(productId: String, bookmarkTagsList: List<BookmarkTagModel>) {
        bookmarkManager.updateBookmarkTags(productId, bookmarkTagsList)
    }

    /**
     * Unlike addPlayerBookmark and addReaderBookmark, this and updateBookmark do no format check
     * and return whatever saveBookmark returns.
     */
    fun addBookmark(bookModel: BookModel, bookmarkModel: BookmarkModel) = bookmarkManager.saveBookmark(bookModel, bookmarkModel)

    fun updateBookmark(bookModel: BookModel, bookmarkModel: BookmarkModel) = bookmarkManager.saveBookmark(bookModel, bookmarkModel)
}
