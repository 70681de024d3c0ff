/*
 * Callbacks the bookmark-list presenter uses to drive its screen: showing the title, the list or
 * the empty state, and the snackbars after a removal, and finishing with or without a chosen
 * bookmark.
 */
package com.velvaren.pdfreader.ui.bookmarklist

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark

interface PdfBookmarkListPresenterView : IPresenterView {

    fun showBookTitle(title: String)

    fun showNoResults()

    fun showBookmarks(bookmarks: List<PdfReaderBookmark>)

    fun showBookmarkErrorSnackbar()

    fun showBookmarkRemoveErrorSnackbar()

    fun finishWithoutBookmarks()

    fun finishWithBookmark(bookmark: PdfReaderBookmark)
}
