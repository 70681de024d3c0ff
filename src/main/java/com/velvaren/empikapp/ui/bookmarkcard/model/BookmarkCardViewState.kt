/*
 * The full state the bookmark card screen renders, replaced by copies as loading, the loaded book
 * and bookmark, and note edits arrive.
 */
package com.velvaren.empikapp.ui.bookmarkcard.model

import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel

/**
 * [note] is the note being edited, null while it is not changed.
 */
data class BookmarkCardViewState(
    val productId: String,
    val bookmarkId: String,
    val isLoading: Boolean,
    val audiobookBookmarkMode: AudiobookBookmarkMode,
    val bookModel: BookModel? = null,
    val bookmark: BookmarkModel? = null,
    val note: String? = null
) {
    /**
     * These three aliases are set from their sources at construction. Because copy() runs the
     * constructor again, they always match the copied values.
     */
    val book: BookModel? = bookModel
    val bookmarkMode: AudiobookBookmarkMode = audiobookBookmarkMode
    val editedBookmarkNoteContent: String? = note
}
