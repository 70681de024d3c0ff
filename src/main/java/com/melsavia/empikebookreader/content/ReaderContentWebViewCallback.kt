/*
 * Events a reader web view reports back: link clicks, loading and readiness, page changes,
 * settings requests, bookmark opening and closing.
 */
package com.melsavia.empikebookreader.content

import com.velvaren.empikapp.model.BookmarkTagModel

interface ReaderContentWebViewCallback {
    fun onLinkClicked(url: String?)
    fun close()
    fun showSettings()
    fun onContentReady()
    fun onWebViewLoaded()
    fun onPageChanged()
    fun openBookmark(bookmark: BookmarkTagModel?)
}
