/*
 * Runs the ebook reader screen. It restores saved progress and style, loads the content, and then
 * gets page layout ("computed sections") in one of two ways. It either reuses the results stored
 * on the ebook or runs the computation use case, which streams each section result to the data
 * provider and the view. It also subscribes to several notifiers: reader state, web view URL
 * loads, reading progress, per-book style, global style and computed-section changes. Every
 * subscription goes into the shared compositeDisposable. Progress emissions log time and
 * consumption, and in reading states they also persist the book state. initialize relies on an
 * attached view for callbacks and the computing web view.
 */
package com.melsavia.empikebookreader.reader

import com.velvaren.empikapp.R
import com.velvaren.empikapp.analytics.subscriptionconsumption.usecase.SubscriptionProductsConsumptionsUseCase
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.event.LibraryItemUserProgressUpdate
import com.velvaren.empikapp.extension.subscribeCompletable
import com.velvaren.empikapp.extension.subscribeFlowable
import com.velvaren.empikapp.extension.subscribeObservable
import com.velvaren.empikapp.extension.subscribeSingle
import com.velvaren.empikapp.extension.subscribeWithHandlers
import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.ebookreader.ReaderStateModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.common.usecase.share.ShareProductUseCase
import com.velvaren.empikapp.ui.common.usecase.share.ShareScreen
import com.velvaren.empikapp.ui.library.usecase.LibraryItemInformationSyncUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.analytics.ReaderAnalytics
import com.velvaren.norlenex.design.views.cutouts.CutoutInfo
import com.velvaren.norlenex.design.views.cutouts.CutoutType
import com.velvaren.idleuserprompts.IdleUserPromptManager
import com.velvaren.idleuserprompts.OnIdleUserCountdownListener
import com.melsavia.empikebookreader.base.BaseEbookPresenter
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.content.webviewclient.ReaderContentWebViewLoadingListener
import com.melsavia.empikebookreader.data.repository.EBookGlobalStyleRepository
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.model.Ebook
import com.melsavia.empikebookreader.model.StyleModel
import com.melsavia.empikebookreader.reader.bookmarks.EbookBookmarksInteractor
import com.melsavia.empikebookreader.reader.linknavigation.LinkNavigator
import com.melsavia.empikebookreader.reader.linknavigation.LinkNavigatorCallback
import com.melsavia.empikebookreader.reader.notifier.EbookGlobalStyleNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookProgressNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookReaderStateNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookStyleNotifier
import com.melsavia.empikebookreader.reader.notifier.data.EbookProgress
import com.melsavia.empikebookreader.reader.notifier.data.EbookReaderState
import com.melsavia.empikebookreader.reader.quotes.EbookQuotesInteractor
import com.melsavia.empikebookreader.reader.usecase.StyleContentSectionsUseCase
import com.melsavia.empikebookreader.reader.usecase.chapterslist.EBookChaptersListUseCase
import com.melsavia.empikebookreader.reader.usecase.computation.ComputationUseCase
import com.melsavia.empikebookreader.reader.usecase.consumption.EbookTimeSpentOnPageLogger
import com.melsavia.empikebookreader.reader.usecase.savecomputationresults.SaveComputationResultsUseCase
import com.melsavia.empikebookreader.reader.usecase.savestate.SaveBookStateUseCase
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingColor
import com.melsavia.kotlinepubreader.model.EpubResource
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber

/**
 * The presenter is also the LinkNavigator callback, so link targets resolved from loaded URLs come
 * back to openEmail, openWebsite, openAnchor and openPage. It is also the idle-user countdown
 * listener, so an expired countdown arrives in onCountdownFinished.
 */
class EbookReaderPresenter(
    private val rxTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val ebookTimeSpentOnPageLogger: EbookTimeSpentOnPageLogger,
    private val computationUseCase: ComputationUseCase,
    private val saveBookStateUseCase: SaveBookStateUseCase,
    private val styleContentSectionsUseCase: StyleContentSectionsUseCase,
    private val saveOnlineBookStateUseCase: LibraryItemInformationSyncUseCase,
    private val saveComputationResultsUseCase: SaveComputationResultsUseCase,
    private val eBookProgressNotifier: EbookProgressNotifier,
    private val ebookReaderStateNotifier: EbookReaderStateNotifier,
    private val ebookStyleNotifier: EbookStyleNotifier,
    private val readerContentWebViewLoadingListener: ReaderContentWebViewLoadingListener,
    private val libraryItemUserProgressUpdatePublishSubject: PublishSubject<LibraryItemUserProgressUpdate>,
    private val shareProductUseCase: ShareProductUseCase,
    private val ebookDataProvider: EbookDataProvider,
    private val linkNavigator: LinkNavigator,
    private val eBookChaptersListUseCase: EBookChaptersListUseCase,
    private val ebookBookmarksInteractor: EbookBookmarksInteractor,
    private val ebookQuotesInteractor: EbookQuotesInteractor,
    private val consumptionsUseCase: SubscriptionProductsConsumptionsUseCase,
    private val readerAnalytics: ReaderAnalytics,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
    private val darkModeProvider: IDarkModeProvider,
    private val userSession: UserSession,
    private val idleUserPromptManager: IdleUserPromptManager,
    private val globalStyleNotifier: EbookGlobalStyleNotifier,
    private val globalStyleRepository: EBookGlobalStyleRepository,
) : BaseEbookPresenter<EbookReaderView>(compositeDisposable), LinkNavigatorCallback, OnIdleUserCountdownListener {

    // This is set to true when section processing starts and back to false in
    // notifySectionsComputed, once all results have been handled.
    private var isComputing = false
    // -1 means no page start time has been recorded yet. trackTimeSpent passes this value as the
    // start of the interval and then replaces it with the current time, and onClose sets it back
    // to -1.
    private var pageStartTimeMillis: Long = -1L

    // This is the resource of the first spine reference. It is null if the ebook, its spine or its
    // references are missing or empty.
    private val firstSection: EpubResource? by lazy {
        ebook?.epubBook?.spine?.references?.firstOrNull()?.resource
    }

    // The provider is queried only once, on first access, and every later read uses that cached
    // instance.
    private val ebook: Ebook? by lazy {
        ebookDataProvider.getEbook()
    }

    private val bookModel: BookModel? by lazy {
        ebook?.bookModel
    }

    override fun openEmail(email: String) {
        getView()?.showToast(email)
    }

    override fun openWebsite(url: String) {
        getView()?.showPageUrl(url)
    }

    override fun openAnchor(
        href: String,
        anchor: String
    ) {
        // The current page in book is stored as linkPage before leaving. saveCurrentPosition and
        // handleBackNavigation treat any linkPage other than -1 as a position to restore.
        eBookProgressNotifier.updateProgress(linkPage = getCurrentPageNumber())
        ebookReaderStateNotifier.markReadingFromState()
        getView()?.showShareDialog(href, anchor)
    }

    override fun openPage(href: String) {
        // Page in chapter is reset to 0 so the target opens at its start, and the current page is
        // stored as linkPage.
        eBookProgressNotifier.updateProgress(currentPageInChapter = 0, linkPage = getCurrentPageNumber())
        getView()?.openUrl(href)
    }

    override fun detachView() {
        super.detachView()
        // This runs after the base detach, and the update is scheduled through
        // compositeDisposable.
        scheduleRecentlyReadUpdate()
        computationUseCase.clear()
    }

    // The order matters here. Callbacks and the computing web view are bound before
    // processComputedSections, because computation and applyComputedSection use them. Stored
    // sections are processed synchronously inside this call, before the notifier subscriptions
    // below are made.
    fun initialize(
        scrollBookmarkModel: BookmarkModel?,
        scrollQuoteModel: UsersQuoteModel?
    ) {
        linkNavigator.setCallback(this)
        // Progress is reset first and then refilled from the saved reader state, so nothing from a
        // previous book remains.
        eBookProgressNotifier.resetProgress()
        updateProgressNotifier()
        applyGlobalStyleToView()
        // An empty title is passed when the book model or its title is missing.
        getView()?.loadContent(bookModel?.title ?: "")
        setupComputationUseCase()
        bindCallbacks()
        processComputedSections(ebook?.computedSections, scrollBookmarkModel, scrollQuoteModel)
        subscribeForReaderStateListener()
        subscribeForReaderLoadingListener()
        subscribeForProgressChanges()
        subscribeForStylingChanges()
        subscribeForGlobalStyleChanges()
        subscribeForComputedSectionsChanges()
        trackBookOpen()
        scheduleRecentlyReadUpdate()
        startIdlePrompt()
    }

    private fun subscribeForReaderLoadingListener() {
        // Each URL that finishes loading in the content web view is handed to the link navigator,
        // which calls back into one of the open* methods.
        readerContentWebViewLoadingListener.urlLoads
            .subscribeWithHandlers(
                compositeDisposable,
                rxTransformer,
                onNext = ::handleReaderLoad,
                onError = ::handleError
            )
    }

    fun saveQuotesProgressForCurrentPage() {
        ebookQuotesInteractor.onAddQuoteRequested(eBookProgressNotifier.progress)
    }

    private fun updateProgressNotifier() {
        // Without a saved reader state, progress keeps its reset values.
        val readerState = getReaderStateModel() ?: return

        eBookProgressNotifier.updateProgress(
            currentChapterHref = readerState.href,
            currentPageInChapter = readerState.actualPage,
            totalPagesInChapter = readerState.totalPagesInChapter
        )
    }

    private fun subscribeForGlobalStyleChanges() {
        // Each global style emission is mirrored onto the book's reader state and into the
        // repository. The style is stored when the notifier reports a custom style, and null is
        // stored otherwise, which clears it.
        globalStyleNotifier.stylingChangesStream
            .subscribeObservable(
                compositeDisposable,
                rxTransformer,
                onNext = {
                    if (globalStyleNotifier.isCustomStyle) {
                        ebook?.state?.readerStateModel?.globalStyleModel = it
                    } else {
                        ebook?.state?.readerStateModel?.globalStyleModel = null
                    }
                    // Kept for the next book the reader opens.
                    globalStyleRepository.saveStyle(if (globalStyleNotifier.isCustomStyle) it else null)
                }
            )
    }

    private fun scheduleRecentlyReadUpdate() {
        // Wrapping the call in a Completable runs it through rxTransformer's scheduling instead of
        // inline on the caller's thread.
        Completable.fromAction { recentlyReadBooksUseCase.updateRecentlyReadBooks() }
            .subscribeCompletable(compositeDisposable, rxTransformer)
    }

    private fun handleReaderLoad(loadedUrl: String) {
        linkNavigator.navigate(loadedUrl)
    }

    private fun trackTimeSpent() {
        // The interval runs from pageStartTimeMillis to now. For example, a start of 10000 and a
        // now of 25000 covers 15000 ms. The start then becomes 25000, so the next call measures
        // only the following page. When the start is still -1, the logger receives -1 as the
        // start.
        val currentTimeMillis = System.currentTimeMillis()
        ebookTimeSpentOnPageLogger.logTimeSpentOnPage(
            currentTimeMillis,
            pageStartTimeMillis,
            bookModel?.productId,
            false
        )
        pageStartTimeMillis = currentTimeMillis
    }

    private fun trackConsumption() {
        // Nothing is logged without a book model. The start point is the current page in book, and
        // the maximum is the total page count reported by the progress notifier.
        bookModel?.let {
            val progress = eBookProgressNotifier.progress
            consumptionsUseCase.logConsumption(
                product = it,
                readerState = ebookReaderStateNotifier.state,
                startPointInDocument = progress.currentPageInBook,
                maxProgress = progress.totalPagesInBook
            ).subscribeCompletable(compositeDisposable, rxTransformer)
        }
    }

    private fun refreshComputedState() {
        // This is used for style changes that do not alter the font, so existing pagination is
        // kept. It reapplies the style and saves results together with progress.
        applyStyleToReader()
        syncBookmarksAndQuotes(updateTimer = true)
    }

    private fun handleError(throwable: Throwable) {
        getView()?.onError(throwable)
    }

    private fun trackStyleChange() {
        // Nothing is tracked when there is no saved style. The appearance bundle is built only
        // when the saved style differs from the notifier's current style.
        val oldStyle = getReaderStateModel()?.styleModel ?: return
        val newStyle = ebookStyleNotifier.style
        if (oldStyle.isStyleChangedFrom(newStyle)) {
            readerAnalytics.buildAppearanceBundle(
                fontSize = newStyle.fontSizeProgress,
                fontTypefaceName = newStyle.font.fontFileName,
                colorName = newStyle.color.name
            )
        }
    }

    private fun notifySectionsComputed(results: List<ComputeSectionResult>) {
        isComputing = false
        val state = getReaderStateModel()
        // With no saved chapter href, the first spine section is opened, since no saved position
        // exists to open.
        if (state?.href.isNullOrEmpty()) {
            getView()?.onWebViewLoaded()
            firstSection?.href?.let {
                getView()?.openUrl(it)
            }
        }
        applyStyleToReader()
        syncBookmarksAndQuotes(updateTimer = true)
        // Chapters are built only when the provider has computed sections and the book has a table
        // of contents. When either is missing, return@let skips the call.
        ebookDataProvider.getComputedSections()?.let { eBookChaptersListUseCase.buildChapters(ebook?.epubBook?.tableOfContents ?: return@let, it) }
        // The book total is the sum of every section's page count. For example, sections of 12, 30
        // and 8 pages give 50 pages.
        eBookProgressNotifier.updateProgress(
            totalPagesInBook = results.sumOf { singleResult -> singleResult.pageCount }
        )
        // Reading state is set only after all sections are known. Until then, progress emissions
        // are filtered out of saving.
        ebookReaderStateNotifier.markReading()
        getView()?.showBookmarks()
    }

    private fun trackBookOpen() {
        readerAnalytics.logTimeSpent(System.currentTimeMillis())
        // Free samples are logged together with their origin product id, and full products with
        // their own id only.
        bookModel?.let { book ->
            if (book.isFreeSample()) {
                readerAnalytics.logSampleLaunch(book.productId, book.originProductId, hideFields = false)
            } else {
                readerAnalytics.logProductLaunch(book.productId, hideFields = false)
            }
        }
    }

    private fun subscribeForReaderStateListener() {
        ebookReaderStateNotifier.observe()
            .subscribeObservable(
                compositeDisposable,
                rxTransformer,
                onNext = { readerState ->
                    when (readerState) {
                        EbookReaderState.READING,
                        EbookReaderState.READING_WHILE_COMPUTING,
                        EbookReaderState.COMPUTING,
                        EbookReaderState.INFO -> getView()?.dismissStylePanel()
                        EbookReaderState.STYLING -> getView()?.restoreScrollPosition()
                    }
                }
            )
    }

    private fun processComputedSections(
        computedSections: List<ComputeSectionResult>?,
        scrollBookmarkModel: BookmarkModel?,
        scrollQuoteModel: UsersQuoteModel?
    ) {
        isComputing = true
        updateToolbarState()
        // Previously added sections and chapters are cleared first, so re-adding results does not
        // duplicate them.
        releaseSections()
        // Null or empty stored results trigger a computation. So does a global style that differs
        // from the book's saved style, since stored pagination would no longer match. Otherwise
        // the stored results are replayed synchronously, just as computed ones would be.
        when {
            computedSections == null -> computeSections(scrollBookmarkModel, scrollQuoteModel)
            computedSections.isEmpty() || hasGlobalStyleDiffering() -> computeSections(
                scrollBookmarkModel,
                scrollQuoteModel
            )
            else -> {
                computedSections.forEach { applyComputedSection(it, scrollBookmarkModel, scrollQuoteModel) }
                notifySectionsComputed(computedSections)
            }
        }
    }

    // This is true only when a global style exists and differs from the per-book style. A null
    // global style always gives false.
    private fun hasGlobalStyleDiffering() = ebook?.state?.readerStateModel?.let {
        it.globalStyleModel != null && it.styleModel != it.globalStyleModel
    } == true

    private fun subscribeForProgressChanges() {
        eBookProgressNotifier.observe()
            .observeOn(rxTransformer.ioScheduler)
            .doOnNext {
                saveTimeAndConsumption()
            }
            .filter {
                isReadingState()
            }
            .flatMapCompletable {
                saveProgressAndStyle(getReaderStateModel()?.styleModel)
            }
            .subscribeCompletable(
                compositeDisposable,
                rxTransformer,
                onError = ::handleError
            )
    }

    private fun saveTimeAndConsumption() {
        trackTimeSpent()
        trackConsumption()
    }

    // The when is exhaustive over EbookReaderState, so a new state must be classified here before
    // the code compiles.
    private fun isReadingState(): Boolean = when (ebookReaderStateNotifier.state) {
        EbookReaderState.COMPUTING,
        EbookReaderState.READING_WHILE_COMPUTING,
        EbookReaderState.STYLING -> false
        EbookReaderState.INFO,
        EbookReaderState.READING -> true
    }

    private fun subscribeForStylingChanges() {
        // Each style emission updates the view background and restyles the content sections.
        ebookStyleNotifier.observe()
            .subscribeWithHandlers(
                compositeDisposable,
                rxTransformer,
                onNext = {
                    getView()?.setBackgroundColor(it.color.backgroundColorId)
                    styleContentSectionsUseCase.applyStyle(it)
                },
                onError = ::handleError
            )
    }

    private fun applyStyleToReader() {
        // The notifier's style is first copied into the saved reader state and then pushed back
        // through updateStyle. Without a reader state, updateStyle receives three nulls.
        getReaderStateModel()?.run {
            styleModel = ebookStyleNotifier.style
        }
        val stylingModel = getReaderStateModel()?.styleModel
        ebookStyleNotifier.updateStyle(stylingModel?.color, stylingModel?.font, stylingModel?.fontSizeProgress)
    }

    private fun subscribeForComputedSectionsChanges() {
        // Any change to the computed sections resyncs bookmarks and quotes. The false argument
        // means the book state is not saved afterwards.
        ebookDataProvider.getComputedSectionsChanges()
            .subscribeWithHandlers(compositeDisposable, rxTransformer, onNext = {
                syncBookmarksAndQuotes(updateTimer = false)
            }, onError = ::handleError)
    }

    private fun syncBookmarksAndQuotes(updateTimer: Boolean) {
        // This does nothing when the provider has no computed sections. Bookmarks get a list copy,
        // while the quotes interactor gets the provider's collection as returned.
        ebookDataProvider.getComputedSections()?.let { computedSections ->
            ebookBookmarksInteractor.updateComputedSections(bookModel?.productId, computedSections.toList())
            ebookQuotesInteractor.updateQuotesInDB(bookModel?.productId, computedSections)
            bookModel?.let {
                // Results are saved only when a book model exists. With updateTimer set, the
                // progress and style save runs only after the results save completes.
                saveComputationResultsUseCase.saveResults(it.productId, computedSections.toList())
                    .let { completable ->
                        if (updateTimer) {
                            completable.andThen(saveProgressAndStyle(getReaderStateModel()?.styleModel))
                        } else {
                            completable
                        }
                    }
                    .subscribeCompletable(compositeDisposable, rxTransformer)
            }
        }
    }

    private fun computeSections(
        scrollBookmarkModel: BookmarkModel?,
        scrollQuoteModel: UsersQuoteModel?
    ) {
        // Nothing is computed when there is no ebook. The current chapter href and style are
        // passed so the computation matches what the reader shows.
        ebook?.let {
            computationUseCase.computeSections(it, xhtmlHref = getReaderStateModel()?.href, styleModel = ebookStyleNotifier.style)
                .doOnSubscribe {
                    ebookReaderStateNotifier.markReadingWhileComputing()
                    getView()?.scrollToPosition(0, getChapterCount())
                }
                .doOnNext {
                    // Each section is applied as soon as it is emitted, so reading can start
                    // before computation finishes. toList then gathers all results for
                    // notifySectionsComputed.
                    applyComputedSection(it, scrollBookmarkModel, scrollQuoteModel)
                }
                .toList()
                .subscribeSingle(compositeDisposable, rxTransformer, onSuccess = ::notifySectionsComputed) {
                    getView()?.onError(it)
                }
        }
    }

    fun onStopReading() {
        // This logs the analytics event and switches the reader state to STYLING.
        readerAnalytics.logTextShared()
        ebookReaderStateNotifier.markStyling()
    }

    private fun applyComputedSection(
        computeSection: ComputeSectionResult,
        scrollBookmarkModel: BookmarkModel?,
        scrollQuoteModel: UsersQuoteModel?
    ) {
        // The section is registered in the data provider with the false flag.
        ebookDataProvider.addComputedSection(
            computeSection,
            isEditReaderStyle = false
        )

        getView()?.let { view ->
            view.scrollToPosition(ebookDataProvider.getComputedSectionsCount(), getChapterCount())

            // Targets are chosen in priority order: bookmark first, then quote, then the first
            // section. When a bookmark is given, non-matching sections do nothing and the other
            // branches are skipped.
            if (scrollBookmarkModel != null) {
                if (scrollBookmarkModel.href == computeSection.href) {
                    // Progress is set to the bookmark's page before the section opens, so the
                    // reader lands on that page.
                    eBookProgressNotifier.updateProgress(
                        currentPageInBook = scrollBookmarkModel.actualPageInBook,
                        currentPageInChapter = scrollBookmarkModel.actualPageInChapter
                    )

                    view.onWebViewLoaded()
                    view.openUrl(computeSection.href)
                }
            } else if (scrollQuoteModel != null) {
                if (scrollQuoteModel.href == computeSection.href) {
                    eBookProgressNotifier.updateProgress(
                        currentPageInBook = scrollQuoteModel.actualPageInBook,
                        currentPageInChapter = scrollQuoteModel.actualPageInChapter
                    )

                    view.onWebViewLoaded()
                    // The quote's own href is opened, which equals this section's href because of
                    // the check above.
                    view.openUrl(scrollQuoteModel.href)
                }
            } else if (isFirstSection(computeSection.href)) {
                view.onWebViewLoaded()
                view.openUrl(computeSection.href)
                // Time and consumption are logged once the opening section is shown.
                saveTimeAndConsumption()
            }
        }
    }

    // The section to open first: the saved one if any, otherwise the first in the spine
    private fun isFirstSection(sectionHref: String?): Boolean {
        // The saved href wins whenever it is not blank. For example, with a saved href of
        // ch3.xhtml, only the section with that href returns true.
        val savedHref = ebook?.state?.readerStateModel?.href
        val references = ebook?.epubBook?.spine?.references
        // A null or empty spine leaves firstSectionHref null, so with no saved href only a null
        // sectionHref matches.
        val firstSectionHref = if (!references.isNullOrEmpty()) {
            references.first()?.resource?.href
        } else {
            null
        }

        return if (!savedHref.isNullOrBlank()) {
            sectionHref == savedHref
        } else {
            sectionHref == firstSectionHref
        }
    }

    fun savePosition() {
        // Nothing happens when no link position (linkPage -1) is recorded.
        saveCurrentPosition()
    }

    private fun releaseSections() {
        ebookDataProvider.clearComputedSections(false)
        eBookChaptersListUseCase.clearChapters()
    }

    private fun getReaderStateModel(): ReaderStateModel? {
        return ebook?.state?.readerStateModel
    }

    fun saveQuotesProgressForPage() {
        ebookQuotesInteractor.onAddQuoteWithNoteRequested(eBookProgressNotifier.progress)
    }

    fun subscribeForSeekbarProgressChanges(seekbarProgressChangesStream: Observable<Int>) {
        // LATEST keeps only the newest value when downstream falls behind, so quick seekbar drags
        // skip intermediate positions. Each delivered value resets progress and is forwarded to
        // the view.
        seekbarProgressChangesStream.toFlowable(BackpressureStrategy.LATEST)
            .subscribeFlowable(
                compositeDisposable,
                rxTransformer,
                onNext = {
                    eBookProgressNotifier.resetProgress()
                    getView()?.setFontSizeProgress(it)
                }
            )
    }

    private fun saveProgressAndStyle(styleModel: StyleModel?): Completable {
        // The current chapter href is written into the in-memory reader state before saving, so it
        // matches what is persisted.
        val progress = eBookProgressNotifier.progress
        getReaderStateModel()?.href = progress.currentChapterHref
        return saveProgress(progress, styleModel)
    }

    private fun saveProgress(progress: EbookProgress, styleModel: StyleModel?): Completable {
        // Without a book model, this completes immediately without saving.
        return bookModel?.let {
            saveBookStateUseCase.saveState(it.productId, it.lineId, progress, styleModel)
        } ?: Completable.complete()
    }

    private fun getCurrentPageNumber(): Int {
        return eBookProgressNotifier.progress.currentPageInBook
    }

    private fun setupComputationUseCase() {
        // The computation reaches its web view through the view. If no view is attached when this
        // runs, no callbacks are set.
        getView()?.let { view ->
            computationUseCase.setWebViewCallbacks(
                provideWebViewCallback = { view.getComputingWebView() },
                removeWebViewCallback = { view.setComputingWebView(it) }
            )
        }
    }

    private fun bindCallbacks() {
        ebookBookmarksInteractor.setCallback(getView())
        ebookQuotesInteractor.callback = getView()
    }

    private fun getPageNumber(): Int {
        return eBookProgressNotifier.progress.linkPage
    }

    private fun saveCurrentPosition() {
        // This acts only when a link position was stored by openAnchor or openPage. That page
        // value is forwarded to the view, and then progress is reset, which clears it for later
        // calls.
        if (getPageNumber() != -1) {
            readerAnalytics.buildOpenBundle(eBookProgressNotifier.progress.productId)
            getView()?.setFontSizeProgress(getPageNumber())
            eBookProgressNotifier.resetProgress()
        }
    }

    // The spine size is used as the chapter count for the indicator, and it is 0 when no spine is
    // available.
    private fun getChapterCount(): Int = ebook?.epubBook?.spine?.references?.size ?: 0

    fun setFontSize(pageNumber: Int) {
        readerAnalytics.setPageIndex(pageNumber)
    }

    fun removeBookmarks(removedBookmarksIds: ArrayList<String>) {
        ebookBookmarksInteractor.removeBookmarks(removedBookmarksIds, eBookProgressNotifier.progress)
    }

    fun removeQuotes(removedQuotesIds: ArrayList<String>) {
        ebookQuotesInteractor.onQuotesRemoveRequested(
            bookModel?.productId,
            eBookProgressNotifier.progress.currentChapterHref,
            removedQuotesIds
        )
    }

    fun addBookmarkWithTag(tag: BookmarkTagModel?) {
        ebookBookmarksInteractor.addBookmark(bookModel, tag, eBookProgressNotifier.progress)
    }

    override fun onCountdownFinished() {
        idleUserPromptManager.pauseCountdown()
        getView()?.showIdleUserPrompt()
    }

    fun trackPageJump(pageNumber: Int) {
        trackPageTurn(pageNumber)
    }

    private fun trackPageTurn(pageNumber: Int) {
        // Nothing is logged before a positive page total exists, for example while totals are
        // still 0 during computation. The page is sent as pageNumber + 1, so a zero-based 0 is
        // logged as 1.
        bookModel?.let { book ->
            if (eBookProgressNotifier.progress.totalPagesInBook <= 0) {
                Timber.e("invalid total pages number")
                return
            }
            readerAnalytics.logPageTurn(
                book.productId,
                readerAnalytics.getPageTurnSource(pageNumber),
                readerAnalytics.getReadingProgress(pageNumber, eBookProgressNotifier.progress.totalPagesInBook),
                pageNumber + 1
            )
        }
    }

    fun reloadPage() {
        updateToolbarState()
    }

    fun resetChaptersList() {
        eBookChaptersListUseCase.clearChapters()
    }

    fun removeQuote(quoteId: String?) {
        // This refreshes the toolbar, returns to reading from the current state, resets progress
        // and then forwards the quote id.
        updateToolbarState()
        ebookReaderStateNotifier.markReadingFromState()
        eBookProgressNotifier.resetProgress()
        ebookQuotesInteractor.onNavigateToQuote(quoteId)
    }

    fun removeBookmark(bookmarkModel: BookmarkModel?) {
        // The same sequence as removeQuote runs, but for a bookmark model, which is forwarded to
        // deleteBookmark.
        updateToolbarState()
        ebookReaderStateNotifier.markReadingFromState()
        eBookProgressNotifier.resetProgress()
        ebookBookmarksInteractor.deleteBookmark(bookmarkModel)
    }

    fun clearAll() {
        // This releases the logger, the sync, the interactors and the idle prompt manager. The
        // subscriptions in compositeDisposable are not touched here.
        ebookTimeSpentOnPageLogger.clear()
        saveOnlineBookStateUseCase.cancelSync()
        ebookBookmarksInteractor.clear()
        ebookQuotesInteractor.clear()
        idleUserPromptManager.release()
    }

    fun updateBookmarkProgress() {
        ebookBookmarksInteractor.saveProgress(bookModel?.productId, eBookProgressNotifier.progress)
    }

    fun onResumeReading() {
        ebookReaderStateNotifier.markReadingFromState()
        getView()?.onContentReady()
    }

    fun onProductCardClicked() {
        bookModel?.productId?.let { productId ->
            readerAnalytics.logProductCardOpened(productId)
            getView()?.showChapter(productId)
        }
    }

    fun onClose() {
        // The countdown is paused first. For a known book, the progress is synced and a library
        // update for the EBOOK format is published.
        idleUserPromptManager.pauseCountdown()
        bookModel?.let {
            saveOnlineBookStateUseCase.syncProgress(it.productId)
            libraryItemUserProgressUpdatePublishSubject.onNext(
                LibraryItemUserProgressUpdate(it.productId, MediaFormat.EBOOK)
            )
        }
        saveTimeAndConsumption()
        // Resetting the start after the final log means a later trackTimeSpent starts from -1
        // again.
        pageStartTimeMillis = -1L
        trackReadingAnalytics()
    }

    private fun trackReadingAnalytics() {
        bookModel?.let { product ->
            with(readerAnalytics) {
                with(eBookProgressNotifier.progress) {
                    // The session is skipped when the total is not positive, which also avoids
                    // dividing by zero. The percentage uses integer division, so page 45 of 300
                    // gives 15 and page 1 of 3 gives 33.
                    if (totalPagesInBook > 0) {
                        logReadingSession(
                            product.productId,
                            getStartPage(),
                            currentPageInBook,
                            totalPagesInBook,
                            getStartTime(),
                            System.currentTimeMillis(),
                            currentPageInBook * 100 / totalPagesInBook,
                            userSession.getOngoingSubscriptionsDefinitionIdsAsString()
                        )
                    }
                }
            }
        }
    }

    fun onBackPressed(): Boolean {
        // Every state except STYLING goes through handleBackNavigation. STYLING switches to INFO
        // and returns false.
        return when (ebookReaderStateNotifier.state) {
            EbookReaderState.READING,
            EbookReaderState.READING_WHILE_COMPUTING,
            EbookReaderState.COMPUTING,
            EbookReaderState.INFO -> handleBackNavigation()
            EbookReaderState.STYLING -> {
                ebookReaderStateNotifier.markInfo()
                false
            }
        }
    }

    private fun handleBackNavigation(): Boolean {
        // With linkPage 42, the position is saved and false is returned. With -1, nothing is saved
        // and true is returned.
        val shouldSave = getPageNumber() != -1

        if (shouldSave) {
            saveCurrentPosition()
        }

        return !shouldSave
    }

    fun showBookInfoDialog() {
        readerAnalytics.logSearchOpened()
        // This logs the event and passes the book id and title, or an empty title, to the view.
        ebook?.bookModel?.let { bookModel ->
            getView()?.highlightText(
                id = bookModel.productId,
                title = bookModel.title ?: ""
            )
        }
    }

    fun startIdleCountdown() {
        // This resumes the countdown with this presenter as the listener, so onCountdownFinished
        // fires when it expires.
        idleUserPromptManager.resumeCountdown(this)
    }

    fun showBookInfo() {
        readerAnalytics.logTocClosed()
        ebook?.bookModel?.let { bookModel ->
            getView()?.showQuoteSaved(
                id = bookModel.productId,
                title = bookModel.title ?: ""
            )
        }
    }

    fun onPageLoadFinished(url: String?) {
        Timber.d("reader page load finished: $url")
        // The global or per-book style is reapplied after every page load.
        applyGlobalStyle()
    }

    private fun applyGlobalStyle() {
        applyGlobalStyleToView()
    }

    fun onResume() {
        // Consumption is logged, the idle countdown restarts, and the current page and current
        // time are handed to analytics.
        trackConsumption()
        startIdlePrompt()
        readerAnalytics.setPageCount(eBookProgressNotifier.progress.currentPageInBook)
        readerAnalytics.setStartTime(System.currentTimeMillis())
    }

    private fun startIdlePrompt() {
        idleUserPromptManager.startCountdown(this)
    }

    fun showTableOfContents() {
        readerAnalytics.logTextSelected()
        getView()?.refreshPage()
    }

    fun applyCutout(cutoutInfo: CutoutInfo, pageNumber: Int) {
        getView()?.also {
            // The page indicator is offset by the cutout height for any cutout type. A RIGHT
            // cutout also calls onReaderReady.
            if (cutoutInfo.cutoutType != CutoutType.NONE) {
                it.updatePageIndicator(pageNumber, cutoutInfo.cutoutHeightPx)
            }
            if (cutoutInfo.cutoutType == CutoutType.RIGHT) {
                it.onReaderReady()
            }
        }
    }

    fun getToolbarColors(): Pair<Int, Int> {
        val white = R.color.white
        val black = R.color.black
        val isDarkMode = darkModeProvider.isDarkModeEnabled()
        val isBlackStyle = ebookStyleNotifier.style.color == EBookStylingColor.BLACK
        // The first value of the pair is the logo tint and the second is the background. STYLING
        // and INFO follow the system dark mode, while reading and computing states follow the
        // book's colour. For example, with dark mode on and a non-black book style while reading,
        // the result is white to black.
        val logoTintAndBg = when (ebookReaderStateNotifier.state) {
            EbookReaderState.STYLING,
            EbookReaderState.INFO -> if (isDarkMode) {
                black to white
            } else {
                white to black
            }
            EbookReaderState.COMPUTING,
            EbookReaderState.READING,
            EbookReaderState.READING_WHILE_COMPUTING -> if (isBlackStyle) {
                black to white
            } else {
                white to black
            }
        }
        return logoTintAndBg
    }

    fun onShareButtonOnToolbarClicked() {
        // Share errors make the view hide its menu.
        bookModel?.let {
            shareProductUseCase.share(it, ShareScreen.READER)
                .subscribeObservable(compositeDisposable, rxTransformer, onError = {
                    getView()?.hideMenu()
                })
        }
    }

    private fun updateToolbarState() {
        // A nonzero saved page shows the style panel. A zero page, or no saved state, toggles
        // fullscreen instead.
        if (ebook?.state?.readerStateModel?.let { it.actualPage != 0 } == true) {
            getView()?.showStylePanel()
        } else {
            getView()?.toggleFullscreen()
        }
    }

    fun applyStyleChange() {
        trackStyleChange()

        // A font change alters pagination, so all sections are recomputed from scratch. Any other
        // change only reapplies the style and resaves.
        if (getReaderStateModel()?.styleModel?.isFontChangedFrom(ebookStyleNotifier.style) == true) {
            processComputedSections(null, null, null)
        } else {
            refreshComputedState()
        }
        applyStyleToReader()
    }

    private fun applyGlobalStyleToView() {
        // A saved global style takes precedence over the per-book style. Without a saved reader
        // state, neither the notifier nor the background changes.
        val readerModel = getReaderStateModel() ?: return

        val model = readerModel.globalStyleModel ?: readerModel.styleModel
        ebookStyleNotifier.setValue(model)
        getView()?.setBackgroundColor(model.color.backgroundColorId)
    }

    companion object
}
