/*
 * Holds the reader's state between the view and the data use cases. initialize loads the SDK, the
 * stored settings and the progress in one chain, then hands the result to showConfiguration, which
 * sets currentConfiguration and currentPage before the view loads the document. The view then
 * reports onDocumentLoaded and each onPageChanged, which keep currentPage, totalPages and the
 * configuration's pageIndex in step and save the progress. Until initialize succeeds, most actions
 * return early because their state is unset.
 */
package com.velvaren.pdfreader.ui.reader

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import com.pspdfkit.exceptions.PSPDFKitException
import com.velvaren.empikapp.extension.handleVolumeKey
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.common.usecase.share.ShareProductUseCase
import com.velvaren.empikapp.ui.common.usecase.share.ShareScreen
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.idleuserprompts.IdleUserPromptManager
import com.velvaren.idleuserprompts.OnIdleUserCountdownListener
import com.velvaren.pdfreader.R
import com.velvaren.pdfreader.data.PdfReaderConfiguration
import com.velvaren.pdfreader.data.bookmarks.interactor.PdfReaderBookmarkInteractor
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.data.configuration.usecase.PdfReaderConfigurationUseCase
import com.velvaren.pdfreader.data.progress.usecase.PdfReaderProgressUseCase
import com.velvaren.pdfreader.data.sessioninfo.PdfReaderSessionInfo
import com.velvaren.pdfreader.data.welcomescreenstoremanager.IShowWelcomeScreenStoreManager
import com.velvaren.pdfreader.ui.reader.utils.PdfInitUseCase
import com.velvaren.pdfreader.ui.settings.PdfReaderSettingsCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Drives the PDF reader: starts the SDK (its licence check decides whether anything opens), keeps
 * the settings and the page of each book and user, and handles the bars, bookmarks, seeking, edge
 * taps and the idle prompt. Pages are zero-based here.
 */
class PdfReaderPresenter internal constructor(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val pdfInitUseCase: PdfInitUseCase,
    private val pdfReaderConfigurationUseCase: PdfReaderConfigurationUseCase,
    private val pdfReaderProgressUseCase: PdfReaderProgressUseCase,
    private val pdfReaderBookmarkInteractor: PdfReaderBookmarkInteractor,
    private val welcomeScreenStoreManager: IShowWelcomeScreenStoreManager,
    private val idleUserPromptManager: IdleUserPromptManager,
    private val shareProductUseCase: ShareProductUseCase,
    private val resourceProvider: ResourceProvider,
    private val darkModeProvider: IDarkModeProvider,
    val intentFactory: PdfReaderIntentFactory,
) : Presenter<PdfReaderPresenterView>(rxAndroidTransformer, compositeDisposable),
    PdfReaderSettingsCallback,
    OnIdleUserCountdownListener {

    /**
     * Stays null until the initialize chain succeeds. The settings callbacks change this same
     * object in place, and onPageChanged keeps its pageIndex current.
     */
    var currentConfiguration: PdfReaderConfiguration? = null
        private set

    private var sessionInfo: PdfReaderSessionInfo? = null
    /**
     * Replays the last initialize with the same arguments. It is null before the first call, so
     * onRetryRequested then does nothing.
     */
    private var retry: (() -> Unit)? = null
    private var menuVisible = false
    private var currentPage = 0
    /**
     * Stays zero until onDocumentLoaded. While it is zero, goToPage, the volume keys and the
     * percentage text do nothing.
     */
    private var totalPages = 0
    private var zoomChanges: Disposable? = null

    private val isPreviewMode: Boolean
        get() = sessionInfo?.isSampleVersion == true

    fun isDarkThemeEnabled(): Boolean = darkModeProvider.isDarkModeEnabled()

    fun isMenuVisible(): Boolean = menuVisible

    fun isWelcomeScreenEnabled(): Boolean = welcomeScreenStoreManager.shouldShow()

    /**
     * The stored settings of this book replace the launch ones, but the file, title, authors and
     * cover come from the launch. A bookmark decides the first page; otherwise the saved progress.
     */
    fun initialize(
        configuration: PdfReaderConfiguration?,
        sessionInfo: PdfReaderSessionInfo?,
        showWelcome: Boolean,
        bookmark: PdfReaderBookmark?,
        showMenu: Boolean
    ) {
        // Stored before the checks, so a retry after either error below repeats the same call.
        retry = { initialize(configuration, sessionInfo, showWelcome, bookmark, showMenu) }
        if (configuration == null) {
            view?.showLoadingError()
            return
        }
        if (sessionInfo == null) {
            view?.showUnavailableError()
            return
        }
        this.sessionInfo = sessionInfo
        view?.showFirstChapterSkeleton()
        // The SDK must be initialised first, so an SDK error ends the chain before any settings
        // are read. The first page is zero-based: a bookmark at index 4 gives 4; otherwise saved
        // progress with currentPage 7 (one-based) gives 6; otherwise the stored pageIndex is used.
        val configurationWithProgress = pdfInitUseCase.initialize()
            .andThen(pdfReaderConfigurationUseCase.getConfigurationOrDefault(configuration, sessionInfo.productId, sessionInfo.userId).toSingle())
            .flatMap { stored ->
                pdfReaderProgressUseCase.getProgress(sessionInfo.productId, sessionInfo.userId).map { progress ->
                    stored.copy(
                        pdfFileDirectory = configuration.pdfFileDirectory,
                        pdfTitle = configuration.pdfTitle,
                        pdfAuthors = configuration.pdfAuthors,
                        coverUrl = configuration.coverUrl,
                        pageIndex = bookmark?.pageIndex ?: progress.data?.currentPage?.minus(1) ?: stored.pageIndex
                    )
                }
            }
        // A PSPDFKitException, which the SDK raises when it refuses to start, shows the
        // initialization error; any other failure shows the loading error.
        subscribe(configurationWithProgress, { loaded ->
            showConfiguration(loaded, showMenu)
            if (showWelcome || isWelcomeScreenEnabled()) view?.showWelcomeScreen()
        }) { throwable ->
            if (throwable is PSPDFKitException) view?.showInitializationError() else view?.showLoadingError()
        }
    }

    /**
     * Sets currentConfiguration and currentPage before the view loads the document, so
     * onDocumentLoaded clamps the page chosen here.
     */
    private fun showConfiguration(configuration: PdfReaderConfiguration, showMenu: Boolean) {
        currentConfiguration = configuration
        currentPage = configuration.pageIndex
        view?.apply {
            setOrientation(orientation(configuration))
            setBackgroundColor(configuration.layoutMode)
            showFirstPageAndHideSkeleton()
            loadConfiguration(configuration)
        }
        if (showMenu) showMenu() else hideMenu()
        // Shown only for a sample: the button opens the product card of the session's product.
        sessionInfo?.takeIf { it.isSampleVersion }?.let { info ->
            view?.showSampleProductButton(resourceProvider.getString(R.string.pdf_reader_sample_product_button)) {
                view?.openProductDetails(info.productId)
            }
        }
    }

    /**
     * Clamps the chosen page to the document: currentPage 12 with 10 pages gives 9. With 0 pages,
     * coerceAtLeast keeps the range at 0..0, because coerceIn throws when its maximum is below its
     * minimum.
     */
    fun onDocumentLoaded(pageCount: Int) {
        totalPages = pageCount
        val page = currentPage.coerceIn(0, (pageCount - 1).coerceAtLeast(0))
        view?.hideShimmerPlaceholder()
        view?.updatePageRange(page + 1, pageCount)
        // onPageChanged is called directly, so the bar, the bookmark icon and the progress reflect
        // the page at once.
        view?.zoomToRectangle(page, null)
        onPageChanged(page)
    }

    fun onDocumentLoadFailed(throwable: Throwable) {
        view?.hideShimmerPlaceholder()
        view?.showPdfOpenError()
    }

    /**
     * Keeps the page in the configuration and the reading progress (one-based) of the book.
     */
    fun onPageChanged(page: Int) {
        currentPage = page
        currentConfiguration?.pageIndex = page
        view?.setBottomBarProgress(page + 1, totalPages)
        // Gives a whole percent of pages read, counting the current one: page 4 of 10 gives
        // 5*100/10 = 50, and page 0 of 3 gives 33. It is skipped while totalPages is 0, to avoid
        // dividing by zero.
        if (totalPages > 0) view?.setBookProgressionText((page + 1) * 100 / totalPages)
        refreshBookmarkIcon()
        // In a sample, the product info is toggled each time the last page is reached.
        if (isPreviewMode && page == totalPages - 1) view?.toggleSampleProductInfo()
        // Saves the one-based page, for example index 4 as 5; initialize subtracts 1 when it reads
        // the value back.
        sessionInfo?.let { info ->
            subscribe(pdfReaderProgressUseCase.saveProgress(info.productId, info.userId, page + 1, totalPages))
        }
    }

    fun onPageClicked(page: Int) {
        // Any tap on a page toggles the toolbars; the page index is not used.
        if (menuVisible) hideMenu() else showMenu()
    }

    fun observeZoomChanges(zoomChangesSubject: PublishSubject<Pair<Float, PdfReaderConfiguration.ZoomRectangle>>) {
        zoomChanges?.dispose()
        // Only the zoom factor is used: it goes to the view and rescales the tap edges. The
        // rectangle is ignored.
        zoomChanges = subscribe(zoomChangesSubject, { (zoom, _) ->
            view?.onZoomChanged(zoom)
            currentConfiguration?.let { view?.updateClickableEdgesWithRatio(it, zoom) }
        })
    }

    /**
     * Moves one page back. goToPage clamps, so on page 0 this stays on page 0.
     */
    fun onLeftEdgeClicked() = goToPage(currentPage - 1)

    fun onRightEdgeClicked() = goToPage(currentPage + 1)

    fun onSeekStarted(progress: Int) = Unit

    /**
     * While the thumb moves, only the page counter follows it; the page changes when it is let go.
     */
    fun onProgressChanged(progress: Int) {
        view?.setBottomBarProgress(progress + 1, totalPages)
    }

    /**
     * progress is the zero-based seek position.
     */
    fun onSeekStopped(progress: Int) = goToPage(progress)

    /**
     * Volume up shows the previous page and volume down the next, once the document is loaded.
     */
    fun handleKeyDown(keyCode: Int, keyAction: Int?): Boolean = handleVolumeKey(
        keyHandlingEnabled = totalPages > 0,
        keyCode = keyCode,
        repeatCount = keyAction,
        volumeUp = { goToPage(currentPage - 1) },
        volumeDown = { goToPage(currentPage + 1) }
    )

    /**
     * Clamps the page and asks the view to zoom to it; for example, -1 gives 0, and 12 with 10
     * pages gives 9. currentPage changes only when the view then reports onPageChanged.
     */
    private fun goToPage(page: Int) {
        if (totalPages == 0) return
        view?.zoomToRectangle(page.coerceIn(0, totalPages - 1), null)
    }

    private fun showMenu() {
        menuVisible = true
        view?.showToolbars(isPreviewMode)
    }

    private fun hideMenu() {
        menuVisible = false
        view?.hideToolbars(isPreviewMode)
    }

    /**
     * Acts on currentPage. The interactor reports whether the page is now bookmarked, and the icon
     * follows.
     */
    fun onBookmarkClicked() {
        val info = sessionInfo ?: return
        pdfReaderBookmarkInteractor.toggleBookmark(info.productId, info.userId, currentPage,
            onResult = { isBookmarked -> view?.setBookmarkIcon(bookmarkIcon(isBookmarked)) },
            onError = { view?.showPdfErrorMessage() }
        )
    }

    /**
     * Called on every page change and after the bookmark list closes, so the icon matches the
     * current page.
     */
    private fun refreshBookmarkIcon() {
        val info = sessionInfo ?: return
        pdfReaderBookmarkInteractor.checkBookmark(info.productId, info.userId, currentPage) { isBookmarked ->
            view?.setBookmarkIcon(bookmarkIcon(isBookmarked))
        }
    }

    private fun bookmarkIcon(isBookmarked: Boolean): Int =
        if (isBookmarked) R.drawable.ic_pdf_reader_bookmark_selected else R.drawable.ic_pdf_reader_bookmark

    /**
     * Uses the session's title rather than the configuration's, and passes the product id as the
     * book id.
     */
    fun onBookmarkListClicked() {
        val info = sessionInfo ?: return
        view?.openBookmarkList(info.title, info.productId, info.userId)
    }

    /**
     * A picked bookmark (result 445) opens its page; bookmarks may have been removed in any case.
     */
    fun onBookmarkListResult(resultCode: Int, data: Intent?) {
        if (resultCode == BOOKMARK_CHOSEN) {
            // The extra is read under BOOKMARK_EXTRA; a missing extra just skips the page move.
            data?.getParcelableExtra<PdfReaderBookmark>(BOOKMARK_EXTRA)?.let { goToPage(it.pageIndex) }
        }
        refreshBookmarkIcon()
    }

    /**
     * Rotation only changes the requested orientation and does not reload the PDF, but the change
     * is still saved.
     */
    fun onRotationClicked() = updateConfiguration(reload = false) { isLandscapeEnabled = !isLandscapeEnabled }

    /**
     * Leaves the reader; the page and settings are kept.
     */
    fun onMinimizeClicked() {
        view?.close()
    }

    fun onAboutClicked() {
        sessionInfo?.let { view?.openProductDetails(it.productId) }
    }

    fun openProductDetails(activity: Activity, productId: String) {
        activity.startActivity(intentFactory.productDetailsIntent(activity, productId))
    }

    /**
     * Shares the session's book, with its cover and title, as the reader screen. The resulting
     * intent is started by the view, and failures show the PDF error message.
     */
    fun onShareClicked() {
        val info = sessionInfo ?: return
        subscribe(shareProductUseCase.share(BookModel(productId = info.productId, cover = info.coverUrl, title = info.title), ShareScreen.READER),
            { intent -> view?.startIntent(intent) }) { view?.showPdfErrorMessage() }
    }

    fun onAdjustClicked() = onSettingsRequested()

    fun onSettingsRequested() {
        currentConfiguration?.let { view?.showSettingsSheet(it) }
    }

    fun onRetryRequested() {
        retry?.invoke()
    }

    fun onReloadRequested() {
        currentConfiguration?.let { view?.loadConfiguration(it) }
    }

    fun onLoginResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) onRetryRequested() else view?.close()
    }

    /**
     * The settings options map as follows: primary is continuous scroll, secondary is colour
     * inversion, and tertiary is horizontal scroll.
     */
    override fun selectPrimaryOption() = updateConfiguration { isContinuousScrollEnabled = true }

    override fun deselectPrimaryOption() = updateConfiguration { isContinuousScrollEnabled = false }

    override fun selectTertiaryOption() = updateConfiguration { isHorizontalScrollEnabled = true }

    override fun deselectTertiaryOption() = updateConfiguration { isHorizontalScrollEnabled = false }

    override fun selectSecondaryOption() = updateConfiguration { isColorInversionEnabled = true }

    override fun deselectSecondaryOption() = updateConfiguration { isColorInversionEnabled = false }

    /**
     * The defaults are no continuous scroll, horizontal scroll on and no colour inversion.
     */
    override fun resetToDefaults() = updateConfiguration {
        isContinuousScrollEnabled = false
        isHorizontalScrollEnabled = true
        isColorInversionEnabled = false
    }

    /**
     * Stores the changed settings at once. The PDF is shown again at the same page, as its view
     * takes the settings only when created.
     */
    private fun updateConfiguration(reload: Boolean = true, change: PdfReaderConfiguration.() -> Unit) {
        val configuration = currentConfiguration ?: return
        configuration.change()
        // pageIndex is reset to currentPage so the reloaded view opens where the reader was.
        configuration.pageIndex = currentPage
        if (reload) {
            view?.setBackgroundColor(configuration.layoutMode)
            view?.loadConfiguration(configuration)
        } else {
            view?.setOrientation(orientation(configuration))
        }
        saveConfiguration()
    }

    /**
     * Saves a copy, so later in-place changes to currentConfiguration cannot reach the object
     * given to the save. It needs both a configuration and a session.
     */
    private fun saveConfiguration() {
        val configuration = currentConfiguration ?: return
        val info = sessionInfo ?: return
        subscribe(pdfReaderConfigurationUseCase.saveConfiguration(info.productId, info.userId, configuration.copy()), {}) {
            view?.showSavingError()
        }
    }

    /**
     * Landscape locks the screen to landscape; otherwise the orientation is left to the system.
     */
    private fun orientation(configuration: PdfReaderConfiguration): Int =
        if (configuration.isLandscapeEnabled) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    fun onViewResumed() {
        idleUserPromptManager.startCountdown(this)
    }

    fun onViewPaused() {
        idleUserPromptManager.pauseCountdown()
        saveConfiguration()
    }

    /**
     * The countdown is paused before the prompt so it does not run while the prompt is shown;
     * onUserIdle resumes it.
     */
    override fun onCountdownFinished() {
        idleUserPromptManager.pauseCountdown()
        view?.showIdleUserPrompt()
    }

    /**
     * The idle prompt was answered: the countdown runs again.
     */
    fun onUserIdle() {
        idleUserPromptManager.resumeCountdown(this)
    }

    fun onFinish() {
        saveConfiguration()
        idleUserPromptManager.release()
    }

    private companion object {
        /**
         * These are the result code and extra key that onBookmarkListResult uses to read the
         * bookmark list's answer.
         */
        const val BOOKMARK_CHOSEN = 445
        const val BOOKMARK_EXTRA = "bookmark_to_navigate"
    }
}
