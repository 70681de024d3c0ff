/*
 * Connects the WebView to ReaderContentWebViewPresenter: the presenter and its helpers come from a
 * Koin scope tied to this view, touches and page-finished events go to the presenter, and the
 * presenter calls back through the ReaderContentWebViewPresenterView methods to load HTML and run
 * scripts. Script results come back as Singles of the JSON text evaluateJavascript yields. The
 * host hears of loading, page changes, links, bookmarks and closing through the callback.
 */
package com.melsavia.empikebookreader.content

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import com.velvaren.empikapp.extension.enableWebViewFeatures
import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.highlights.UserQuoteReconstructModel
import com.velvaren.empikapp.model.highlights.UserQuoteTagModel
import com.google.gson.Gson
import com.melsavia.empikebookreader.computation.IJavascriptProvider
import com.melsavia.empikebookreader.content.navigation.HighlightedItem
import com.melsavia.empikebookreader.content.webviewclient.ReaderContentWebViewClient
import com.melsavia.empikebookreader.model.StyleModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.scope.Scope

/**
 * The WebView the book is read in: it shows one section at a time, laid out in screen-wide
 * columns, and scrolls to the page the reader is on. Events go to its host through the callback.
 */
@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
class ReaderContentWebView(
    context: Context,
    attrs: AttributeSet?,
) : WebView(context, attrs), ReaderContentWebViewPresenterView, KoinScopeComponent {

    /**
     * Created on first use, which is when the injected members below are first resolved.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val presenter: ReaderContentWebViewPresenter by inject()
    private val javascriptProvider: IJavascriptProvider by inject()
    private val gson: Gson by inject()
    private var callback: ReaderContentWebViewCallback? = null

    /** The section's HTML as shown, with its highlights. */
    val htmlContent: Single<String> get() = presenter.htmlContent()

    /** The current selection, each time it is turned into a highlight. */
    val selectedText: Observable<UserQuoteTagModel> get() = presenter.selectedText()

    init {
        enableWebViewFeatures()
        // When a section finishes loading, the presenter styles it and moves to its page; the URL
        // is also passed to the callback.
        webViewClient = get<ReaderContentWebViewClient>().apply {
            setPageFinishedListener { url ->
                presenter.onPageLoaded()
                callback?.onLinkClicked(url)
            }
        }
        // Scripts reach the presenter's bridge as window.Android.
        addJavascriptInterface(presenter.bridge, JS_BRIDGE)
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
    }

    fun setReaderContentWebViewCallback(callback: ReaderContentWebViewCallback?) {
        this.callback = callback
    }

    fun loadSection(href: String) = presenter.loadSection(href)

    fun loadSectionAnchor(href: String, anchor: String) = presenter.loadSectionAnchor(href, anchor)

    /** Goes to a page of the book (the seek bar's position). */
    fun setFontSizeProgress(pageInBook: Int) = presenter.navigateToPageInBook(pageInBook)

    fun navigateToPosition(href: String?, pageInChapter: Int, pageInBook: Int) =
        presenter.navigateToPosition(href, pageInChapter, pageInBook)

    fun showBookmarks() = presenter.reloadCurrentSection()

    fun showQuotesError() = presenter.reloadCurrentSection()

    fun resumeReader() = presenter.reloadCurrentSection()

    fun onDialogDismissed() = presenter.clearSelection()

    fun clearHighlights() = presenter.clearSelection()

    fun removeQuotes(quoteIds: ArrayList<String>): Single<String> = presenter.removeQuotes(quoteIds)

    /**
     * The presenter sees every touch for page turns and the bars, and the WebView still receives
     * it afterwards.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        presenter.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    /**
     * attach comes before bind, since the style and touch subscriptions call into the view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
        presenter.bind()
    }

    /**
     * Unbinds before closing the scope that supplied the presenter.
     */
    override fun onDetachedFromWindow() {
        presenter.unbind()
        scope.close()
        super.onDetachedFromWindow()
    }

    /**
     * The anchor and highlight are not used here; the presenter keeps them and applies them once
     * the load finishes.
     */
    override fun showContent(pageUrl: String, content: String, selectedAnchorId: String?, highlight: HighlightedItem?) {
        loadDataWithBaseURL(pageUrl, content, "text/html", Charsets.UTF_8.name(), null)
    }

    override fun reloadContent() = presenter.reloadCurrentSection()

    override fun openLink(url: String) {
        callback?.onLinkClicked(url)
    }

    override fun setPage(page: Int) = injectScript(javascriptProvider.pageScript(page))

    override fun navigateForward() = presenter.navigateForward()

    override fun navigateBack() = presenter.reloadCurrentSection()

    override fun close() {
        callback?.close()
    }

    /**
     * With reload the section is shown again at the current page; otherwise only the CSS is
     * swapped in place.
     */
    override fun applyStyle(StyleModel: StyleModel, reload: Boolean) {
        if (reload) presenter.reloadCurrentSection() else injectScript(javascriptProvider.computeScript(StyleModel, false))
    }

    /**
     * Quotes go in as JSON strings; the HTML the script returns is dropped.
     */
    override fun loadQuotes(quotesMap: List<UserQuoteReconstructModel>): Single<Unit> =
        evaluateScript(javascriptProvider.quoteSelectionsScript(quotesMap.map { gson.toJson(it) })).map { }

    /**
     * Scrolls to the element at xPathValue without marking any text.
     */
    override fun highlightQuote(url: String, xPathValue: String, color: String) =
        injectScript(javascriptProvider.highlightScript(xPathValue, null))

    override fun onError(throwable: Throwable) {
        callback?.showSettings()
    }

    /**
     * Opens the bookmark through the callback with isTagBefore true.
     */
    override fun addBookmark(xPathValue: String, color: String) = openBookmark(BookmarkTagModel(true, xPathValue))

    override fun getQuotesInCurrentSection(): Single<Unit> = evaluateScript(javascriptProvider.contentStatusScript()).map { }

    override fun showNote(xPathValue: String, color: String) = highlightQuote(url.orEmpty(), xPathValue, color)

    override fun showTitle(title: String) {
        contentDescription = title
    }

    override fun hideLoading() {
        callback?.onWebViewLoaded()
    }

    override fun onContentReady() {
        callback?.onContentReady()
    }

    override fun onBackPressed() = close()

    override fun openBookmark(bookmark: BookmarkTagModel) {
        callback?.openBookmark(bookmark)
    }

    /**
     * The answer arrives later through openBookmark, once the script's JSON is parsed.
     */
    override fun getBookmarkTag() = presenter.requestBookmarkTag()

    /**
     * Posted to the view's queue, so scripts run on the UI thread in the order they were sent; the
     * result is ignored.
     */
    override fun injectScript(script: String) {
        post { evaluateJavascript(script, null) }
    }

    /**
     * Emits the script's JSON result, or the text null when the WebView gives none; this Single
     * does not signal errors.
     */
    override fun evaluateScript(script: String): Single<String> = Single.create { emitter ->
        post { evaluateJavascript(script) { emitter.onSuccess(it ?: "null") } }
    }

    /**
     * Every page change and chapter change ends here and reaches the host as onPageChanged.
     */
    override fun onReady() {
        callback?.onPageChanged()
    }

    override fun onChapterChanged() = onReady()

    companion object {
        private const val JS_BRIDGE = "Android"
    }
}
