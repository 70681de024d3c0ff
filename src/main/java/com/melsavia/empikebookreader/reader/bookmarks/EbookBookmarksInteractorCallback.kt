/*
 * Receives the bookmark interactor's results: completion of dialogs, loading, adding, deleting,
 * tag saving and sync, saved progress, and errors.
 */
package com.melsavia.empikebookreader.reader.bookmarks

interface EbookBookmarksInteractorCallback {

    fun onDialogDismissed()
    fun onBookmarksCleared()
    fun onBookmarksLoaded()
    fun onBookmarkAdded()
    fun onBookmarkDeleted()
    fun onTagsSaved()
    fun onSyncCompleted()

    fun onProgressSaved(bookId: String, page: Int, position: Int)

    fun onError(error: Throwable)
}
