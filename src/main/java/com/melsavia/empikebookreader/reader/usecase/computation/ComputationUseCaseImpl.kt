/*
 * Measures every spine section of an ebook by spreading section requests over a pool of WebViews,
 * one slot per available core. computeSections fills the pool from the provider callback, sets up
 * the request builder, turns spine hrefs into requests, moves the wanted section to the front and
 * hands batches to the pooled WebViews. setWebViewCallbacks must come first, or the pool stays
 * empty and the stream fails.
 */
package com.melsavia.empikebookreader.reader.usecase.computation

import com.velvaren.empikapp.extension.batched
import com.velvaren.empikapp.rx.Irrelevant
import com.velvaren.empikapp.util.availablecores.AvailableCoresCounter
import com.melsavia.empikebookreader.computation.ReaderComputingWebView
import com.melsavia.empikebookreader.computation.model.ComputeSectionRequest
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.model.Ebook
import com.melsavia.empikebookreader.model.StyleModel
import com.melsavia.empikebookreader.reader.usecase.buildcomputerequest.BuildComputeSectionRequestUseCase
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ComputationUseCaseImpl(
    private val buildComputeSectionRequestUseCase: BuildComputeSectionRequestUseCase,
    availableCoresCounter: AvailableCoresCounter,
) : ComputationUseCase {

    private var provideWebView: (() -> ReaderComputingWebView?)? = null
    private var removeWebView: ((ReaderComputingWebView) -> Unit)? = null

    /**
     * Concat subscribes to each Single only after the previous one succeeds, so one WebView
     * handles its sections one at a time, in list order.
     */
    private fun computeRequests(
        requests: List<ComputeSectionRequest>,
        webView: ReaderComputingWebView
    ): Observable<ComputeSectionResult> =
        Single.concat(requests.map { webView.computeSection(it) })
            .toObservable()


    override fun setWebViewCallbacks(
        provideWebViewCallback: () -> ReaderComputingWebView?,
        removeWebViewCallback: (ReaderComputingWebView) -> Unit
    ) {
        // Drops pool entries from earlier callbacks without passing them to the old remove
        // callback.
        webViews.clear()
        this.provideWebView = provideWebViewCallback
        this.removeWebView = removeWebViewCallback
    }

    private fun List<String>?.toRequestsMaybe(): Maybe<List<ComputeSectionRequest>> {
        // Hrefs whose request Maybe is empty are dropped, and a null spine yields an empty Maybe,
        // so computeSections then completes with no results.
        return if (this == null) Maybe.empty()
        else Observable.fromIterable(this)
            .flatMapMaybe { buildComputeSectionRequestUseCase.buildRequest(it) }
            .toList()
            .toMaybe()
    }

    private val coreCount = availableCoresCounter.availableCores
    private val webViews: MutableList<ReaderComputingWebView> = mutableListOf()
    
    /**
     * Null results from the provider are skipped, so the pool can hold fewer than coreCount
     * WebViews, or none when no callback is set.
     */
    private fun fillWebViewPool() {
        (1..coreCount)
            .mapNotNull { provideWebView?.invoke() }
            .forEach { webViews.add(it) }
    }

    private fun releaseWebViews() {
        webViews.forEach { removeWebView?.invoke(it) }
        webViews.clear()
    }

    private fun computeInBatches(
        originalRequestList: List<ComputeSectionRequest>
    ): Observable<ComputeSectionResult> {
        if (webViews.isEmpty()) {
            return Observable.error(IllegalStateException("No computing WebView available"))
        }
        // Each batch carries an index into the pool, which picks the WebView that computes it.
        return originalRequestList
            .batched(webViews.size)
            .flatMap { (index, requestList) ->
                val webView = webViews[index]
                computeRequests(requestList, webView)
            }
    }

    private fun prepareEbook(ebook: Ebook, styleModel: StyleModel?): Maybe<Irrelevant> {
        // Runs when computeSections is called, not when its result is subscribed.
        buildComputeSectionRequestUseCase
            .setUp(
                ebook.product.productId,
                ebook.path,
                ebook.epubBook,
                ebook.state?.data,
                styleModel,
                ebook.quotesMap,
            )
        return Maybe.just(Irrelevant.INSTANCE)
    }

    // Puts the request matching the given href first
    private fun List<ComputeSectionRequest>.prioritizeRequestList(
        href: String?
    ): List<ComputeSectionRequest> {
        if (href == null) return this
        // Only the first match moves, so [a, b, c] with href c becomes [c, a, b]. A null or
        // unmatched href returns the list unchanged.
        val requestMatchingHref = firstOrNull { it.href == href } ?: return this
        return toMutableList().also {
            it.remove(requestMatchingHref)
            it.add(0, requestMatchingHref)
        }
    }

    override fun computeSections(
        ebook: Ebook,
        xhtmlHref: String?,
        styleModel: StyleModel?
    ): Observable<ComputeSectionResult> {
        // The number of webViews is the same as the number of CPU cores

        fillWebViewPool()

        // doFinally runs on completion, error or disposal, handing each pooled WebView to the
        // remove callback and emptying the pool.
        return prepareEbook(ebook, styleModel)
            .flatMap {
                ebook.epubBook
                    .spine
                    ?.references
                    ?.map { resourceTableOfContent -> resourceTableOfContent.resource.href }
                    .toRequestsMaybe()
            }
            .map { it.prioritizeRequestList(xhtmlHref) }
            .flatMapObservable { computingRequestList -> computeInBatches(computingRequestList) }
            .doFinally { releaseWebViews() }
    }

    override fun clear() {
        // Unlike releaseWebViews, this forgets pooled WebViews without invoking the remove
        // callback.
        webViews.clear()
        provideWebView = null
        removeWebView = null
    }
}
