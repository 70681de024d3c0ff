package com.velvaren.empikapp.ui.bookmarkslist

import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.usermarkslist.UserMarksListPresenterView

/**
 * The menu and details screens receive the product. The plain bookmark screen receives only the
 * bookmark.
 */
internal interface BookmarksListPresenterView :
        UserMarksListPresenterView<BookmarkModel> {
    fun showBookmarkMenu(product: BookModel, bookmark: BookmarkModel)
    fun showBookmarkDetails(product: BookModel, bookmark: BookmarkModel)
    fun showBookmark(bookmark: BookmarkModel)
}
