/*
 * Turns touches, style changes and navigation requests into WebView work. The navigation
 * interactor holds this presenter as its callback between bind and unbind, and calls showContent,
 * setPage and setCurrentSection on it. showContent keeps the anchor or highlight pending until
 * onPageLoaded, which styles the page and then scrolls to it. Page numbers returned by scripts
 * come back through evaluateScript and update EbookProgressNotifier, where the chapter page and
 * the book page move together.
 */
package com.melsavia.empikebookreader.content

import android.view.MotionEvent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.highlights.UserQuoteTagModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.analytics.ReaderAnalytics
import com.melsavia.empikebookreader.computation.IJavascriptProvider
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.content.navigation.EbookReaderNavigationInteractor
import com.melsavia.empikebookreader.content.navigation.EbookReaderNavigationInterfaceCallback
import com.melsavia.empikebookreader.content.navigation.HighlightedItem
import com.melsavia.empikebookreader.content.usecase.WebViewTouchEvent
import com.melsavia.empikebookreader.content.usecase.WebViewTouchInterceptor
import com.melsavia.empikebookreader.content.webviewclient.EbookReaderJavascriptInterface
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.reader.notifier.EbookProgressNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookReaderStateNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookStyleNotifier
import com.melsavia.empikebookreader.reader.notifier.data.EbookReaderState
import com.melsavia.empikebookreader.reader.usecase.chapterslist.EBookChaptersListUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Drives the page the reader shows: the navigation interactor picks the section and page, this
 * loads the section into the WebView and scrolls it to the page (pages are CSS columns). Taps at
 * the edges and swipes turn pages; a tap in the middle shows or hides the reader's bars.
 */
internal class ReaderContentWebViewPresenter(
    schedulersTransformer: IRxAndroidTransformer,
    disposables: CompositeDisposable,
    private val webViewTouchInterceptor: WebViewTouchInterceptor,
    private val ebookReaderStateNotifier: EbookReaderStateNotifier,
    private val ebookProgressNotifier: EbookProgressNotifier,
    private val ebookStyleNotifier: EbookStyleNotifier,
    private val javascriptProvider: IJavascriptProvider,
    private val ebookReaderNavigationInteractor: EbookReaderNavigationInteractor,
    private val ebookDataProvider: EbookDataProvider,
    val bridge: EbookReaderJavascriptInterface,
    private val ebookChaptersListUseCase: EBookChaptersListUseCase,
    private val gson: Gson,
    private val analytics: ReaderAnalytics,
) : Presenter<ReaderContentWebViewPresenterView>(schedulersTransformer, disposables), EbookReaderNavigationInterfaceCallback {

    /**
     * Set by the interactor; used to reload the section and to find its chapter title.
     */
    private var currentSection: ComputeSectionResult? = null
    /**
     * Anchor and highlight from the last showContent, applied once in onPageLoaded.
     */
    private var pendingAnchor: String? = null
    private var pendingHighlight: HighlightedItem? = null

    fun bind() {
        ebookReaderNavigationInteractor.setCallback(this)
        subscribe(webViewTouchInterceptor.touchEvents, ::onTouch)
        // Style changes swap the CSS in place, without reloading the section.
        subscribe(ebookStyleNotifier.observe(), { view?.injectScript(javascriptProvider.computeScript(it, false)) })
    }

    fun unbind() {
        // The interactor stops calling this presenter before its subscriptions end.
        ebookReaderNavigationInteractor.setCallback(null)
        onDestroy()
    }

    fun onTouchEvent(event: MotionEvent) = webViewTouchInterceptor.onTouchEvent(event)

    /**
     * A left tap or left swipe goes back a page, and a right tap or right swipe goes forward; a
     * long click does nothing here.
     */
    private fun onTouch(event: WebViewTouchEvent) {
        when (event) {
            WebViewTouchEvent.LEFT_AREA_CLICKED -> ebookReaderNavigationInteractor.navigateToPreviousPage()
            WebViewTouchEvent.RIGHT_AREA_CLICKED -> ebookReaderNavigationInteractor.navigateToNextPage()
            WebViewTouchEvent.SWIPED_LEFT -> {
                analytics.logSwipeLeft()
                ebookReaderNavigationInteractor.navigateToPreviousPage()
            }
            WebViewTouchEvent.SWIPED_RIGHT -> ebookReaderNavigationInteractor.navigateToNextPage()
            WebViewTouchEvent.MIDDLE_AREA_CLICKED -> toggleBars()
            WebViewTouchEvent.LONG_CLICK -> Unit
        }
    }

    /**
     * From a reading state the bars are shown (INFO), INFO goes back to reading, and any other
     * state is ignored.
     */
    private fun toggleBars() {
        when (ebookReaderStateNotifier.state) {
            EbookReaderState.READING, EbookReaderState.READING_WHILE_COMPUTING -> ebookReaderStateNotifier.markInfo()
            EbookReaderState.INFO -> ebookReaderStateNotifier.markReadingFromState()
            else -> Unit
        }
    }

    fun loadSection(href: String) = ebookReaderNavigationInteractor.onLoadSection(href)

    fun loadSectionAnchor(href: String, anchor: String) = ebookReaderNavigationInteractor.navigateToAnchor(href, anchor)

    fun navigateToPageInBook(page: Int) = ebookReaderNavigationInteractor.navigateToPageInBook(page)

    fun navigateToPosition(href: String?, pageInChapter: Int, pageInBook: Int) =
        ebookReaderNavigationInteractor.navigateToChapterPosition(href, pageInChapter, pageInBook)

    /**
     * Shows the current section again, with the content it now has (new highlights, new style).
     */
    fun reloadCurrentSection() {
        // Nothing happens without an open ebook or a current section; otherwise the same chapter
        // is shown again at the progress's chapter and book pages.
        if (ebookDataProvider.ebook == null) return
        currentSection?.href?.let { href ->
            ebookReaderNavigationInteractor.navigateToChapterPosition(
                href,
                ebookProgressNotifier.progress.currentPageInChapter,
                ebookProgressNotifier.progress.currentPageInBook
            )
        }
    }

    override fun showContent(pageUrl: String, content: String, selectedAnchorId: String?, highlight: HighlightedItem?) {
        // Stored before the load starts, so that onPageLoaded, run by the WebViewClient when the
        // page finishes, finds them.
        pendingAnchor = selectedAnchorId
        pendingHighlight = highlight
        view?.showContent(pageUrl, content, selectedAnchorId, highlight)
    }

    /**
     * The section is in the WebView: style it, then go to the anchor, the highlight or the page
     * the progress holds.
     */
    fun onPageLoaded() {
        // Without a view nothing is applied, and the pending values stay for the next load.
        val view = view ?: return
        // Style comes first: the scripts are posted in order, so the column layout exists before
        // any page is measured.
        view.injectScript(javascriptProvider.computeScript(ebookStyleNotifier.style, false))
        val anchor = pendingAnchor
        val highlight = pendingHighlight
        // Cleared before use, so later loads, such as a followed link, fall back to the progress
        // page.
        pendingAnchor = null
        pendingHighlight = null
        // The anchor wins over the highlight; with neither, the progress page is used, and a
        // chapter page of -1 becomes 0.
        when {
            anchor != null -> goToScriptPage(javascriptProvider.anchorPageScript(anchor))
            highlight != null -> goToScriptPage(javascriptProvider.highlightScript(highlight.xPath, highlight.query))
            else -> setPage(ebookProgressNotifier.progress.currentPageInChapter.coerceAtLeast(0))
        }
        // The last chapter entry with this section's href names the chapter in the progress.
        ebookChaptersListUseCase.getChapters().lastOrNull { it.href == currentSection?.href }?.let {
            ebookProgressNotifier.updateProgress(currentChapterTitle = it.title)
        }
        // Both run right away, not after the page script's result arrives.
        view.hideLoading()
        view.onContentReady()
    }

    /**
     * The script returns the page as JSON text: "3" gives 3, while "null" or anything unparsable
     * gives 0.
     */
    private fun goToScriptPage(script: String) {
        view?.evaluateScript(script)?.let { result ->
            subscribe(result, { page ->
                val pageInChapter = page.toDoubleOrNull()?.toInt() ?: 0
                val progress = ebookProgressNotifier.progress
                // The book page moves by the same amount as the chapter page: book 120, chapter 5
                // and new page 8 give 123; a chapter page below 0 counts as 0.
                ebookProgressNotifier.updateProgress(
                    currentPageInChapter = pageInChapter,
                    currentPageInBook = progress.currentPageInBook - progress.currentPageInChapter.coerceAtLeast(0) + pageInChapter
                )
                // The host hears of the new page only after the progress is updated.
                view?.onReady()
            })
        }
    }

    fun requestBookmarkTag() {
        view?.evaluateScript(javascriptProvider.bookmarkTagScript())?.let { result ->
            subscribe(result, { json ->
                val tag = gson.fromJson(json, JsonObject::class.java)
                // With no visible leaf element the script sends an empty xPath and isTagBefore
                // false.
                view?.openBookmark(BookmarkTagModel(tag.get("isTagBefore").asBoolean, tag.get("xPath").asString))
            })
        }
    }

    /**
     * The selection, drawn as a highlight, with the id its quote will get.
     */
    fun selectedText(): Observable<UserQuoteTagModel> = Observable.defer {
        // Deferred so each subscription runs the script with a new quote id; with no view the
        // stream is empty.
        val result = view?.evaluateScript(javascriptProvider.selectionScript(UsersQuoteModel.generateQuoteId()))
            ?: return@defer Observable.empty<UserQuoteTagModel>()
        // A JSON null, returned when nothing is selected, parses to null and is dropped, so
        // nothing is emitted.
        result.toObservable().concatMapIterable { json -> listOfNotNull(gson.fromJson(json, UserQuoteTagModel::class.java)) }
    }

    fun htmlContent(): Single<String> = html(javascriptProvider.htmlScript())

    fun removeQuotes(quoteIds: List<String>): Single<String> = html(javascriptProvider.removeQuotesScript(quoteIds))

    private fun html(script: String): Single<String> = Single.defer {
        // evaluateJavascript returns the HTML as a JSON string literal, so gson decodes it to
        // plain text; with no view, the section's formatted content or an empty string is returned
        // instead.
        view?.evaluateScript(script)?.map { gson.fromJson(it, String::class.java).orEmpty() } ?: Single.just(currentSection?.formattedContent.orEmpty())
    }

    fun clearSelection() {
        view?.injectScript(javascriptProvider.clearSelectionScript())
    }

    /**
     * Scrolls and then reports the page to the host at once.
     */
    override fun setPage(page: Int) {
        view?.setPage(page)
        view?.onReady()
    }

    /**
     * Forward and reload both show the progress's current chapter page again.
     */
    override fun navigateForward() = setPage(ebookProgressNotifier.progress.currentPageInChapter)

    override fun reloadContent() = setPage(ebookProgressNotifier.progress.currentPageInChapter)

    override fun navigateBack() {
        view?.navigateBack()
    }

    override fun openLink(url: String) {
        view?.openLink(url)
    }

    override fun close() {
        view?.close()
    }

    override fun getCurrentSection(): ComputeSectionResult? = currentSection

    override fun setCurrentSection(currentSection: ComputeSectionResult?) {
        this.currentSection = currentSection
    }

    /**
     * Reported to the view as an error.
     */
    override fun showSectionNotFound() {
        view?.onError(IllegalStateException("Section not found"))
    }
}
