/*
 * Runs reader computation scripts in a WebView and passes each string result to the presenter. The
 * presenter calls the view-interface methods, and each of them posts a script onto the view's
 * queue. A private companion helper then runs the script with evaluateJavascript, and its callback
 * forwards the raw result to the matching presenter method. The presenter lives in a Koin scope
 * tied to this view: it is attached when the view is attached to a window, and it is detached,
 * with the scope closed, when the view is detached.
 */
package com.melsavia.empikebookreader.computation

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.velvaren.empikapp.extension.enableWebViewFeatures
import com.melsavia.empikebookreader.computation.model.ComputeSectionRequest
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class ReaderComputingWebView @JvmOverloads constructor(
    context: Context,
) : WebView(context),
    ReaderComputingPresenterView,
    KoinScopeComponent {
    /**
     * Created on first use, which is the presenter injection. The scope is bound to this view, so
     * Koin resolves the definitions declared under scope<ReaderComputingWebView>.
     */
    override val scope: Scope by lazy { createScope(this) }
    /**
     * Resolved lazily from the scoped definition, so each scope gets one presenter.
     */
    private val presenter: ReaderComputingPresenter by scope.inject()

    init {
        webChromeClient = WebChromeClient()
        // When the client invokes this callback is decided by ComputingWebViewClient; the view
        // only routes it to clearPageLoaded.
        webViewClient =
            ComputingWebViewClient {
                presenter.clearPageLoaded()
            }
        enableWebViewFeatures()
    }

    /**
     * Forwards the request unchanged and returns whatever computeSectionSingle returns.
     */
    fun computeSection(computeSectionRequest: ComputeSectionRequest) = presenter.computeSectionSingle(computeSectionRequest)

    override fun showQuoteSelections(
        reconstructHighlightsScript: String,
        hideSelection: Boolean,
    ) {
        // View.post runs the block on the UI thread, which is where WebView calls must happen.
        // Every presenter-view method below defers its work the same way.
        post { reconstructHighlights(this, reconstructHighlightsScript, hideSelection) }
    }

    override fun showBookmarkTags(computeBookmarksScript: String) {
        post { computeBookmarks(this, computeBookmarksScript) }
    }

    override fun setDocType(computeSectionPageCountScript: String) {
        post { computeSectionPageCountInView(this, computeSectionPageCountScript) }
    }

    override fun showLoading(
        baseUrl: String,
        data: String,
    ) {
        post { loadData(this, baseUrl, data) }
    }

    override fun showComputingRequest(
        applyStyleScript: String,
        computeSectionRequest: ComputeSectionRequest,
    ) {
        // The request is captured so the style script's callback can ask the presenter to compute
        // that same section; the script's own result is discarded in onSectionComputed.
        post { applyStyleInView(this, applyStyleScript, computeSectionRequest) }
    }

    override fun showContentStatus(calculateQuotePagesScript: String) {
        post { calculateQuotePages(this, calculateQuotePagesScript) }
    }

    override fun showAnchorsJson(computeAnchorsScript: String) {
        post { computeAnchors(this, computeAnchorsScript) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching after super means the presenter only receives a view that is already in a
        // window.
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before the scope closes, while it can still be reached through
        // the scope.
        presenter.detach()
        scope.close()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Gives the companion helpers access to the private presenter.
         */
        fun presenterOf(view: ReaderComputingWebView) = view.presenter

        private fun onSectionComputed(
            view: ReaderComputingWebView,
            computeSectionRequest: ComputeSectionRequest,
            @Suppress("UNUSED_PARAMETER") result: String,
        ) {
            presenterOf(view).computeSection(computeSectionRequest)
        }

        private fun onQuotePagesResult(
            view: ReaderComputingWebView,
            result: String,
        ) {
            presenterOf(view).onQuotesJson(result)
        }

        private fun computeSectionPageCountInView(
            view: ReaderComputingWebView,
            computeSectionPageCountScript: String,
        ) {
            view
                .evaluateJavascript(computeSectionPageCountScript) { result -> onSectionPageCountResult(view, result) }
        }

        private fun loadData(
            view: ReaderComputingWebView,
            baseUrl: String,
            data: String,
        ) {
            // The page is loaded as UTF-8 text/html against baseUrl, so relative resources resolve
            // from there; the history URL is null.
            view
                .loadDataWithBaseURL(baseUrl, data, "text/html", Charsets.UTF_8.name(), null)
        }

        private fun onSectionPageCountResult(
            view: ReaderComputingWebView,
            result: String,
        ) {
            presenterOf(view).onPageCount(result)
        }

        private fun applyStyleInView(
            view: ReaderComputingWebView,
            applyStyleScript: String,
            computeSectionRequest: ComputeSectionRequest,
        ) {
            view.evaluateJavascript(applyStyleScript) { result -> onSectionComputed(view, computeSectionRequest, result) }
        }

        private fun computeAnchors(
            view: ReaderComputingWebView,
            computeAnchorsScript: String,
        ) {
            view.evaluateJavascript(computeAnchorsScript) { result -> onAnchorsResult(view, result) }
        }

        private fun onAnchorsResult(
            view: ReaderComputingWebView,
            result: String,
        ) {
            presenterOf(view).onAnchorsJson(result)
        }

        private fun calculateQuotePages(
            view: ReaderComputingWebView,
            calculateQuotePagesScript: String,
        ) {
            view.evaluateJavascript(calculateQuotePagesScript) { result -> onQuotePagesResult(view, result) }
        }

        private fun computeBookmarks(
            view: ReaderComputingWebView,
            computeBookmarksScript: String,
        ) {
            view.evaluateJavascript(computeBookmarksScript) { result -> onBookmarksResult(view, result) }
        }

        private fun reconstructHighlights(
            view: ReaderComputingWebView,
            reconstructHighlightsScript: String,
            hideSelection: Boolean,
        ) {
            // hideSelection is captured so that it reaches onFormattedContent together with the
            // script result.
            view.evaluateJavascript(reconstructHighlightsScript) { result -> onHighlightsResult(view, hideSelection, result) }
        }

        private fun onBookmarksResult(
            view: ReaderComputingWebView,
            result: String,
        ) {
            presenterOf(view).onBookmarksJson(result)
        }

        private fun onHighlightsResult(
            view: ReaderComputingWebView,
            hideSelection: Boolean,
            result: String,
        ) {
            presenterOf(view).onFormattedContent(result, hideSelection)
        }
    }
}
