/*
 * Computes one reader section by giving scripts to a view and gathering six asynchronous results
 * into one ComputeSectionResult. computeSectionSingle zips the doctype, formatted content, page
 * count, anchors, bookmarks and quotes subjects. When it is subscribed, it clears earlier
 * subscriptions and waits for a page-load signal before asking the view to run the compute script.
 * computeSection emits the doctype. For anchors and bookmarks it either hands scripts to the view
 * or emits empty values at once, and it hands the quote selections script to the view. The view's
 * answers come back through the on… callbacks. PublishSubjects do not replay, so the Single must
 * be subscribed before these values are pushed, or the zip never completes.
 */
package com.melsavia.empikebookreader.computation

import com.velvaren.empikapp.extension.parseJson
import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.bookmarks.BookmarkTagToXPathModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.util.JsonUtils
import com.velvaren.empikapp.util.StringUtils
import com.velvaren.empikapp.util.emptyString
import com.google.gson.Gson
import com.melsavia.empikebookreader.computation.model.ComputeSectionRequest
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.reader.notifier.EbookStyleNotifier
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function6
import io.reactivex.rxjava3.subjects.PublishSubject
import org.apache.commons.lang3.StringEscapeUtils
import timber.log.Timber
import java.util.Locale
import kotlin.math.min

/**
 * The subjects and the notifier are shared by every section request, so only one computation
 * should be in flight at a time.
 */
class ReaderComputingPresenter(
    private val rxTransformer: IRxAndroidTransformer,
    private val disposable: CompositeDisposable,
    private val javascriptProvider: IJavascriptProvider,
    private val gson: Gson,
    private var docTypeSubject: PublishSubject<String> = PublishSubject.create(),
    private var formattedContentSubject: PublishSubject<String> = PublishSubject.create(),
    private var pageCountSubject: PublishSubject<Int> = PublishSubject.create(),
    private var anchorsSubject: PublishSubject<Map<String, Int>> = PublishSubject.create(),
    private var bookmarksSubject: PublishSubject<List<BookmarkTagToXPathModel>> = PublishSubject.create(),
    private var quotesSubject: PublishSubject<Map<String, Int>> = PublishSubject.create(),
    private var pageLoadedNotifier: Notifier = Notifier(),
    private var ebookStyleNotifier: EbookStyleNotifier
) :
    Presenter<ReaderComputingPresenterView>() {

    /**
     * The compute script is built from the current ebook style at the moment the page-load signal
     * arrives, not when the request was made.
     */
    private fun displayComputeRequest(computeRequest: ComputeSectionRequest) {
        view?.showComputingRequest(
            javascriptProvider.computeScript(ebookStyleNotifier.style, false),
            computeRequest
        )
    }

    /**
     * Only the doctype is emitted here. Anchors and bookmarks may be emitted directly when empty;
     * otherwise they, the formatted content, the page count and the quotes arrive later through
     * the callbacks.
     */
    private fun processComputeSection(computeRequest: ComputeSectionRequest) {
        extractDocType(computeRequest.content)
        showDefaultDocType()
        showAnchors(computeRequest.anchorsList)
        showBookmarks(computeRequest.bookmarksList)
        sendQuoteSelections(computeRequest.quoteSelectionsList)
    }

    /**
     * Mutates the models in place, so the list placed in the result carries the zeroed pages.
     */
    private fun List<BookmarkTagToXPathModel>.resetBookmarkPages(isFirstPage: Boolean) {
        if (isFirstPage) forEach { it.actualPageInChapter = 0 }
    }

    /**
     * Each emission of pageLoadedNotifier re-sends the compute request. The subscription is held
     * in the shared CompositeDisposable, which computeSectionSingle clears before adding a new
     * one.
     */
    private fun observePageLoad(computeSectionRequest: ComputeSectionRequest) =
        disposable.add(pageLoadedNotifier.subject
            .subscribeOn(rxTransformer.mainThreadScheduler)
            .observeOn(rxTransformer.mainThreadScheduler)
            .doOnSubscribe {
                view?.showLoading(
                    computeSectionRequest.sectionUrl,
                    computeSectionRequest.content
                )
            }
            .subscribe { displayComputeRequest(computeSectionRequest) })

    private fun List<BookmarkModel>.toBookmarkTagModels() = map {
        BookmarkTagToXPathModel(
            bookmarkId = it.bookmarkId,
            actualPageInChapter = it.actualPageInChapter,
            actualPageInBook = it.actualPageInBook,
            tagType = if (it.isTagBefore)
                BookmarkTagModel.TagPlace.BEFORE
            else
                BookmarkTagModel.TagPlace.AFTER,
            xPath = it.xPath
        )
    }

    /**
     * Unparseable or null JSON still emits an empty map, so the zip is never left waiting on
     * anchors.
     */
    fun onAnchorsJson(anchorsJson: String?) {
        anchorsJson.parseJson(gson, JsonUtils.JsonToMapMapper::class.java)?.let {
            anchorsSubject.onNext(it.map)
        } ?: anchorsSubject.onNext(mapOf())
    }

    /**
     * Only the values of the parsed map are kept, and their order follows the map's iteration
     * order.
     */
    fun onBookmarksJson(bookmarksJson: String?) {
        bookmarksJson.parseJson(gson, JsonUtils.JsonToBookmarkMapMapper::class.java)?.let {
            bookmarksSubject.onNext(it.map.values.toList())
        } ?: bookmarksSubject.onNext(listOf())
    }

    /**
     * For example, "12" yields 12, while null, "" or "abc" yields 0. This value also decides in
     * the zip whether bookmark pages are reset.
     */
    fun onPageCount(pageCount: String?) =
        pageCount.let {
            if (it != null && it.isNotEmpty() && StringUtils.isNumeric(it)) it.toInt() else 0
        }.let { pageCountSubject.onNext(it) }

    /**
     * A failed parse emits an empty map rather than nothing.
     */
    fun onQuotesJson(quotesJson: String?) =
        quotesJson.parseJson(gson, JsonUtils.JsonToMapMapper::class.java)
            .let { it?.map ?: mapOf() }
            .let { quotesSubject.onNext(it) }

    /**
     * The content arrives as a quoted, Java-escaped string. For example, "\"a\\nb\"" becomes a, a
     * newline, then b. With resetQuotes the quotes slot is filled with an empty map right away;
     * otherwise the quotes must come later through onQuotesJson.
     */
    fun onFormattedContent(content: String?, resetQuotes: Boolean) {
        // drop the first and last character (enclosing quotes)
        val contentRaw = content?.substring(1, content.length - 1)

        formattedContentSubject.onNext(
            StringEscapeUtils.unescapeJava(contentRaw)
        )

        if (resetQuotes) {
            quotesSubject.onNext(mapOf())
        } else {
            view?.showContentStatus(
                javascriptProvider.contentStatusScript()
            )
        }
    }

    /**
     * Fires observePageLoad's subscriber, which then pushes the compute request to the view.
     */
    fun clearPageLoaded() {
        pageLoadedNotifier.emit()
    }

    fun computeSection(computeRequest: ComputeSectionRequest) {
        processComputeSection(computeRequest)
    }

    /**
     * An empty list short-circuits with an empty map, because the view would return nothing for
     * the zip.
     */
    fun showAnchors(anchorList: List<String>) {
        if (anchorList.isNotEmpty()) {
            view?.showAnchorsJson(
                javascriptProvider.anchorsScript(anchorList)
            )
        } else {
            anchorsSubject.onNext(mapOf())
        }
    }

    /**
     * An empty list emits an empty list directly instead of asking the view.
     */
    fun showBookmarks(bookmarksList: List<BookmarkModel>) {
        bookmarksList.toBookmarkTagModels().let {
            if (it.isNotEmpty()) {
                view?.showBookmarkTags(
                    javascriptProvider.bookmarkTagsScript(it)
                )
            } else {
                bookmarksSubject.onNext(listOf())
            }
        }
    }

    fun showDefaultDocType() = view?.setDocType(javascriptProvider.docTypeScript())


    /**
     * Takes the text from the doctype up to the first ">" or up to "<html", whichever comes first.
     * For "<!DOCTYPE html><html>" both ends are 15, giving "<!DOCTYPE html>". Any exception while
     * slicing, for example when "<html" is absent and the end is -1, is reported and logged, and
     * an empty doctype is emitted.
     */
    fun extractDocType(data: String) {
        var doctype = emptyString()
        try {
            with(data) {
                val textLower = lowercase(Locale.ROOT)
                val doctypeLower = "<!DOCTYPE".lowercase(Locale.ROOT)
                val indexOfDoctype = textLower.indexOf(doctypeLower)
                if (indexOfDoctype >= 0) {
                    val htmlLower = "<html".lowercase(Locale.ROOT)
                    val indexOfHtml = textLower.indexOf(htmlLower)
                    data.substring(
                        indexOfDoctype,
                        min(indexOf(">", indexOfDoctype) + 1, indexOfHtml)
                    ).let { doctype = it }
                }
            }
        } catch (ex: Throwable) {
            val message = "PARSING DOCTYPE ERROR!!! $ex"
            DoctypeParseException(message).report()
            Timber.e(message)
        }
        docTypeSubject.onNext(doctype)
    }

    /**
     * The second argument tells the view whether the list was empty.
     */
    fun sendQuoteSelections(quoteSelectionsList: List<String>) = view?.showQuoteSelections(
        javascriptProvider.quoteSelectionsScript(quoteSelectionsList),
        quoteSelectionsList.isEmpty()
    )

    /**
     * Zip pairs the nth value of each subject, and firstOrError ends after the first full set.
     * Subscribing clears the previous section's page-load subscription before starting a new one
     * for this request.
     */
    fun computeSectionSingle(computeRequest: ComputeSectionRequest): Single<ComputeSectionResult> =
        Observable.zip(
            docTypeSubject,
            formattedContentSubject,
            pageCountSubject,
            anchorsSubject,
            bookmarksSubject,
            quotesSubject,
            Function6 { docType: String,
                        formattedContent: String,
                        pageCount: Int,
                        anchors: Map<String, Int>,
                        bookmarks: List<BookmarkTagToXPathModel>,
                        quotes: Map<String, Int>
              ->
                val modifiedContent =
                    if (docType.isNotEmpty()) "$docType$formattedContent" else formattedContent
                // A one-page section puts every bookmark on page 0 of the chapter.
                bookmarks.resetBookmarkPages(pageCount == 1)
                // The quotes and bookmarks are copied into mutable collections, so later changes
                // to the result do not touch the emitted values.
                ComputeSectionResult(
                    sectionUrl = computeRequest.sectionUrl,
                    href = computeRequest.href,
                    formattedContent = modifiedContent,
                    pageCount = pageCount,
                    chapterAnchorIdToPageMap = anchors,
                    quoteToPageInChapterMap = quotes.toMutableMap(),
                    bookmarkTagToXPathList = bookmarks.toMutableList()
                )
            })
            .subscribeOn(rxTransformer.computationScheduler)
            .observeOn(rxTransformer.mainThreadScheduler)
            .doOnSubscribe { disposable.clear().also { observePageLoad(computeRequest) } }
            .firstOrError()
}
