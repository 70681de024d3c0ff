/*
 * One-off results the bookmark card's view model emits for the screen to act on: leaving the
 * screen, opening the fragment, or reporting whether the note was saved.
 */
package com.velvaren.empikapp.ui.bookmarkcard.model

import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel

sealed class BookmarkCardViewEffect {
    object GoToPreviousScreen : BookmarkCardViewEffect()
    /**
     * book is a second name for bookModel and returns the same object.
     */
    data class GoToFragment(val bookModel: BookModel, val bookmark: BookmarkModel) : BookmarkCardViewEffect() {
        val book: BookModel get() = bookModel
    }
    data class GoToPreviousScreenAndAddBookmark(val bookmark: BookmarkModel) : BookmarkCardViewEffect()
    object GoToPreviousScreenAfterBookmarkRemoved : BookmarkCardViewEffect()
    object NoteSavedSuccessfully : BookmarkCardViewEffect()
    object NoteSavingFailed : BookmarkCardViewEffect()
}
