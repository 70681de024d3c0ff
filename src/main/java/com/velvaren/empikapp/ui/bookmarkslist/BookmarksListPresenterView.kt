/*
 * Defines what the bookmarks list presenter can ask of its screen. The presenter-facing show
 * methods default to four navigation actions that every screen must implement: the menu opens the
 * audiobook, details open the ebook, showBookmark returns the mark to navigate and showItem opens
 * its card.
 */
package com.velvaren.empikapp.ui.bookmarkslist

import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.usermarkslist.UserMarksListPresenterView

internal interface BookmarksListPresenterView :
        UserMarksListPresenterView<BookmarkModel> {
    fun showBookmarkMenu(product: BookModel, bookmark: BookmarkModel) = openAudioBook(product, bookmark)
    fun showBookmarkDetails(product: BookModel, bookmark: BookmarkModel) = openEbook(product, bookmark)
    fun showBookmark(bookmark: BookmarkModel) = returnBookmarkToNavigate(bookmark)
    override fun showItem(item: BookmarkModel) = openBookmarkCard(item)
    fun returnBookmarkToNavigate(model: BookmarkModel)
    fun openBookmarkCard(model: BookmarkModel)
    fun openAudioBook(bookModel: BookModel, bookmarkModel: BookmarkModel)
    fun openEbook(bookModel: BookModel, bookmarkModel: BookmarkModel)
}
