/*
 * Declares the bookmark operations a reader uses: adding and deleting bookmarks, removing several
 * at once by id, saving reading progress and computed sections, and checking a page for a
 * bookmark. Results go back through the callback passed to setCallback, which may be null.
 */
package com.melsavia.empikebookreader.reader.bookmarks

import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.reader.notifier.data.EbookProgress

interface EbookBookmarksInteractor {
    fun addBookmark(book: BookModel?, bookmarkTag: BookmarkTagModel?, ebookProgress: EbookProgress)
    fun updateComputedSections(bookId: String?, sections: List<ComputeSectionResult>)

    fun deleteBookmark(bookmark: BookmarkModel?)
    fun saveProgress(bookId: String?, ebookProgress: EbookProgress)

    /**
     * Checks whether the given page of the chapter carries a bookmark: onSuccessListener runs when
     * it does, onFailureListener otherwise.
     */
    fun showConfirmDialog(
        bookId: String?,
        currentChapterHref: String?,
        currentPage: Int,
        onSuccessListener: () -> Unit,
        onFailureListener: () -> Unit
    )

    /**
     * The current progress is passed in alongside the ids to remove.
     */
    fun removeBookmarks(bookmarkIds: ArrayList<String>, ebookProgress: EbookProgress)
    fun setCallback(callback: EbookBookmarksInteractorCallback?)
    fun clear()
}
