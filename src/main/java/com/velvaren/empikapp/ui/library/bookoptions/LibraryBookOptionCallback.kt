/*
 * Receives the action chosen in the book options sheet, one method per action. Several methods
 * come in opposite pairs: onAddToQueue and onRemoveFromQueue, onMarkAsCompleted and
 * onMarkAsNotCompleted, onArchive and onRestore. onInfoClick, onRemoveFromQueue and
 * onMarkAsNotCompleted have no matching entry in LibraryBookOptionButton.
 */
package com.velvaren.empikapp.ui.library.bookoptions

import com.velvaren.empikapp.model.common.LibraryBookModel

/**
 * What the book options sheet reports; each action concerns the book the sheet shows.
 */
interface LibraryBookOptionCallback {
    fun onInfoClick(model: LibraryBookModel)
    fun onDownload(model: LibraryBookModel)
    fun onRemoveFiles(model: LibraryBookModel)
    fun onAddToQueue(model: LibraryBookModel)
    fun onRemoveFromQueue(model: LibraryBookModel)
    fun onAddToList(model: LibraryBookModel)
    fun onMarkAsCompleted(model: LibraryBookModel)
    fun onMarkAsNotCompleted(model: LibraryBookModel)
    fun onRegainCredit(model: LibraryBookModel)
    fun onBookmarks(model: LibraryBookModel)
    fun onQuotes(model: LibraryBookModel)
    fun onReview(model: LibraryBookModel)
    fun onShare(model: LibraryBookModel)
    fun onArchive(model: LibraryBookModel)
    fun onRestore(model: LibraryBookModel)
    fun onReportError(model: LibraryBookModel)
}
