/*
 * Declares what a reader screen offers the code that drives it: showing chapters, highlights,
 * panels, dialogs and toasts; moving by URL or scroll position; and hearing about load and
 * readiness stages. Because it extends both the bookmark and quote callback interfaces, a single
 * implementation also receives the results of those interactors.
 */
package com.melsavia.empikebookreader.reader

import com.melsavia.empikebookreader.base.BaseEbookView
import com.melsavia.empikebookreader.computation.ReaderComputingWebView
import com.melsavia.empikebookreader.reader.bookmarks.EbookBookmarksInteractorCallback
import com.melsavia.empikebookreader.reader.quotes.EbookQuotesInteractorCallback

interface EbookReaderView : BaseEbookView, EbookBookmarksInteractorCallback, EbookQuotesInteractorCallback {
   fun highlightText(id: String, title: String)
   fun showChapter(spineItem: String)
   fun showIdleUserPrompt()
   fun dismissStylePanel()
   fun showReaderInfo()
   fun openUrl(url: String)

   fun showToast(message: String)
   fun setBackgroundColor(color: Int)

   fun showQuoteSaved(id: String, title: String)

   fun showShareDialog(text: String, url: String)
   
   /**
    * The nullable return lets callers find that no computing web view has been set through the
    * setter below.
    */
   fun getComputingWebView(): ReaderComputingWebView?
   fun setComputingWebView(webView: ReaderComputingWebView)
   
    fun showBookmarks()

   fun refreshPage()

   fun closeBook()

    fun showStylePanel()

   fun showPageUrl(url: String)
   fun setFontSizeProgress(progress: Int)
   fun scrollToPosition(offset: Int, position: Int)

   fun onWebViewLoaded()
   fun showSelectionInfo()

   fun onContentReady()

   fun restoreScrollPosition()
   
   fun loadContent(url: String)

   fun toggleFullscreen()

   fun onReaderReady()

   fun hideMenu()

   fun updatePageIndicator(currentPage: Int, totalPages: Int)
}
