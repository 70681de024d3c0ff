/*
 * The user actions the bookmark card sends to its view model. Only AddBookmarkClicked and
 * NoteChanged carry data, which is the typed text.
 */
package com.velvaren.empikapp.ui.bookmarkcard.model

sealed class BookmarkCardIntent {
    object DataRequested : BookmarkCardIntent()
    object BackButtonClicked : BookmarkCardIntent()
    data class AddBookmarkClicked(val content: String) : BookmarkCardIntent()
    object GoToFragmentClicked : BookmarkCardIntent()
    object RemoveButtonClicked : BookmarkCardIntent()
    data class NoteChanged(val note: String) : BookmarkCardIntent()
    object SaveNoteClicked : BookmarkCardIntent()
    object CancelNoteEditingClicked : BookmarkCardIntent()
}
