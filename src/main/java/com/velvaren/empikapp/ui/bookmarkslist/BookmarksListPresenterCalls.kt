package com.velvaren.empikapp.ui.bookmarkslist

import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel

/*
 * The names the bookmarks list screen uses for its presenter's calls.
 */

/** Reloads the product's bookmarks after the bookmark card changed them. */
internal fun BookmarksListPresenter.refreshBookmarks(productId: String) = onRefreshRequested(productId)

/** Opens the bookmark the card asked for when the list was opened from outside, or hands it back to the player. */
internal fun BookmarksListPresenter.openBookmark(isOpenedFromOutside: Boolean, book: BookModel?, bookmark: BookmarkModel?) =
    applyBookmarkUpdate(isOpenedFromOutside, book, bookmark)
