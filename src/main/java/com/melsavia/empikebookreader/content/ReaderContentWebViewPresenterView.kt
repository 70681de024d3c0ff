/*
 * Adds to the generic presenter view and the navigation interface the web view's operations for
 * styling, quote highlighting, bookmarks, notes, titles and scripts.
 */
package com.melsavia.empikebookreader.content

import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.highlights.UserQuoteReconstructModel
import com.velvaren.empikapp.mvp.IPresenterView
import com.melsavia.empikebookreader.model.StyleModel
import io.reactivex.rxjava3.core.Single

interface ReaderContentWebViewPresenterView : IPresenterView, EbookReaderNavigationInterface {
    fun applyStyle(StyleModel: StyleModel, reload: Boolean)
    /**
     * Loading quotes returns a Single of Unit, so callers can chain further work after it
     * completes.
     */
    fun loadQuotes(quotesMap: List<UserQuoteReconstructModel>): Single<Unit>
    fun highlightQuote(
        url: String,
        xPathValue: String,
        color: String
    )
    fun onError(throwable: Throwable)
    fun addBookmark(xPathValue: String, color: String)
    fun getQuotesInCurrentSection(): Single<Unit>
    fun showNote(xPathValue: String, color: String)
    fun showTitle(title: String)
    fun hideLoading()
    fun onContentReady()
    fun onBackPressed()
    /**
     * Unlike the callback's version, the bookmark here is non-null.
     */
    fun openBookmark(bookmark: BookmarkTagModel)
    fun getBookmarkTag()
    fun injectScript(script: String)
    /**
     * Unlike injectScript, this gives the script's result back as a Single of String.
     */
    fun evaluateScript(script: String): Single<String>
    fun onReady()
    fun onChapterChanged()
}
