package com.melsavia.empikebookreader.reader.bookmarks

import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.melsavia.empikebookreader.reader.notifier.data.EbookProgress

interface EbookBookmarksInteractor {
    fun addBookmark(book: BookModel, bookmarkTag: BookmarkTagModel, ebookProgress: EbookProgress)
    fun saveTags(bookId: String, tags: List<BookmarkTagModel>)

    fun deleteBookmark(bookmark: BookmarkModel)
    fun saveProgress(bookId: String, ebookProgress: EbookProgress)

    /**
     * The cancel message is an Int, unlike the String title and message, and each button runs its
     * own callback.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        cancelMessage: Int,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    )

    /**
     * Takes an ArrayList rather than a List, so callers must pass that concrete type.
     */
    fun saveBookmarks(bookmarks: ArrayList<BookmarkModel>, ebookProgress: EbookProgress)
    /**
     * Results of the operations above are reported through this callback.
     */
    fun setCallback(callback: EbookBookmarksInteractorCallback)
    fun clear()
}
