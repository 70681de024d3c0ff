/*
 * Drives the ebook reader screen for a view attached through attachView. loadEbook stores the book
 * in the shared data provider, records it as recently read and sets up popups. start stops remote
 * playback and subscribes to reader-state and volume-key settings streams, whose subscriptions go
 * into the injected CompositeDisposable, then starts the screen timer. Reader states switch the
 * view between loading and reading, and volume keys turn pages once settings enable them. release
 * drops the view, cached and local files, any free sample and the shared provider state.
 */
package com.melsavia.empikebookreader.ebook

import com.velvaren.empikapp.R
import com.velvaren.empikapp.analytics.toAnalyticsFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.handleVolumeKey
import com.velvaren.empikapp.extension.subscribeCompletable
import com.velvaren.empikapp.extension.subscribeToFlag
import com.velvaren.empikapp.extension.subscribeToState
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.common.usecase.RemoveFreeSampleEbookUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.usecase.IReaderSettingsProvider
import com.velvaren.empikapp.util.ebookpopups.EbookPopupsInitModel
import com.velvaren.empikapp.util.ebookpopups.EbookPopupsInteractor
import com.velvaren.empikapp.util.ebookpopups.EbookType
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.util.systempaths.SystemPathsProvider
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.analytics.ReaderAnalytics
import com.velvaren.norlenex.analytics.data.ProductModelAnalytics
import com.velvaren.norlenex.fileencryption.FileEncryptorProvider
import com.melsavia.empikebookreader.content.navigation.EbookReaderNavigationInteractor
import com.melsavia.empikebookreader.content.usecase.ScreenTimerUseCase
import com.melsavia.empikebookreader.data.repository.EBooksLocalRepository
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.loader.usecase.downloadstate.EbookDownloadStateHandler
import com.melsavia.empikebookreader.model.Ebook
import com.melsavia.empikebookreader.reader.notifier.EbookProgressNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookReaderStateNotifier
import com.melsavia.empikebookreader.reader.notifier.data.EbookReaderState
import io.reactivex.rxjava3.disposables.CompositeDisposable

class EbookPresenter(
    private val compositeDisposable: CompositeDisposable,
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val ebookDownloadStateHandler: EbookDownloadStateHandler,
    private val ebookDataProvider: EbookDataProvider,
    private val ebookPopupsInteractor: EbookPopupsInteractor,
    private val readerAnalytics: ReaderAnalytics,
    private val analyticsHelper: AnalyticsHelper,
    private val resourceProvider: ResourceProvider,
    private val ebookProgressNotifier: EbookProgressNotifier,
    private val ebookReaderStateNotifier: EbookReaderStateNotifier,
    private val systemPathsProvider: SystemPathsProvider,
    private val eBooksLocalRepository: EBooksLocalRepository,
    fileEncryptorProvider: FileEncryptorProvider,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val ebooksReaderNavigationInteractor: EbookReaderNavigationInteractor,
    private val readerSettingsProvider: IReaderSettingsProvider,
    private val screenTimerUseCase: ScreenTimerUseCase,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
    private val removeFreeSampleEbookUseCase: RemoveFreeSampleEbookUseCase
) {
    /**
     * Created once per presenter from the provider; release clears its cache only when an ebook
     * was loaded.
     */
    private val fileEncryptor = fileEncryptorProvider.createFileEncryptor()

    /**
     * Nullable so that calls arriving after release, which sets it to null, do nothing to the
     * screen.
     */
    private var view: EbookView? = null
    /**
     * Starts false, so volume-key page turning stays off until the reader settings stream emits a
     * flag.
     */
    private var volumeKeysEnabled = false

    fun attachView(view: EbookView) {
        this.view = view
    }

    /**
     * Sets the shared ebook first, because isFreeSample, trackReading and release all read it back
     * from the provider. The recently-read update and mini player enabling run in sequence as one
     * completable, and popups are initialized only when a view is attached.
     */
    fun loadEbook(ebook: Ebook) {
        ebookDataProvider.setEbook(ebook)
        recentlyReadBooksUseCase.addToRecentlyRead(ebook.book)
            .andThen(miniPlayerEnabledUseCase.setEnabled(true))
            .subscribeCompletable(compositeDisposable, rxAndroidTransformer)
        view?.let { ebookView ->
            ebookView.hideLoading()
            // Fields used inside come from ebook.book; a null title is passed as an empty string.
            with(ebook.book) {
                ebookPopupsInteractor.initialize(
                    callback = ebookView,
                    initModel = EbookPopupsInitModel(
                        productId = productIdWithoutPrefix,
                        productTitle = title.orEmpty(),
                        isFreeSample = isFreeSample(),
                        productSubscriptionAvailability = ebookView.subscriptionAvailability,
                        isInAnySubscription = isInAnyStandardSubscription(),
                        ebookType = EbookType.EPUB,
                        cover = cover,
                        mediaFormat = firstFormat
                    )
                )
            }
        }
    }

    private fun showPopupMessage(productId: String) {
        view?.showError(resourceProvider.getString(R.string.ebook_product_banner_message))
    }

    /**
     * Returns false when the provider holds no ebook or the ebook has no book.
     */
    fun isFreeSample(): Boolean {
        return ebookDataProvider.ebook?.book?.isFreeSample() ?: false
    }

    /**
     * Volume up goes to the previous page and volume down to the next; whether keys are handled
     * depends on volumeKeysEnabled, which the settings subscription updates.
     */
    fun onKeyDown(keyCode: Int, keyAction: Int?): Boolean {
        return handleVolumeKey(
            keyHandlingEnabled = volumeKeysEnabled,
            keyCode = keyCode,
            repeatCount = keyAction,
            volumeUp = ebooksReaderNavigationInteractor::navigateToPreviousPage,
            volumeDown = ebooksReaderNavigationInteractor::navigateToNextPage
        )
    }

    /**
     * The popup is requested only when shouldShow is true, and its callback shows the banner
     * message as an error; the bookmark analytics bundle is built in either case.
     */
    fun onProductBannerButtonClicked(shouldShow: Boolean, productId: String) {
        if (shouldShow) {
            ebookPopupsInteractor.showPopupWithCallback(productId) {
                showPopupMessage(productId)
            }
        }
        readerAnalytics.buildBookmarkBundle(productId)
    }

    /**
     * Logs progress as a whole percentage: page 45 of 300 gives 4500 / 300 = 15, and 1 of 3
     * truncates to 33. Zero total pages logs 0 instead of dividing by zero, and nothing is logged
     * without a loaded ebook.
     */
    fun trackReading() {
        ebookDataProvider.ebook?.let { ebook ->
            ebook.book?.let { book ->
                readerAnalytics.logReadingProgress(
                    ebookProgressNotifier.progress.run { if (totalPagesInBook > 0) currentPageInBook * 100 / totalPagesInBook else 0 },
                    book.productId
                )
            }
        }
    }

    /**
     * Differs from trackProductClicked only in the clicked flag.
     */
    fun trackProductOpened(productId: String) {
        analyticsHelper.trackProduct(
            productData = ProductModelAnalytics(
                productId = productId,
                type = MediaFormat.EBOOK.toAnalyticsFormat()
            ),
            clicked = false
        )
    }

    fun trackProductClicked(productId: String) {
        analyticsHelper.trackProduct(
            productData = ProductModelAnalytics(
                productId = productId,
                type = MediaFormat.EBOOK.toAnalyticsFormat()
            ),
            clicked = true
        )
    }

    /**
     * Returns null when no view is attached. On success a non-null url is shown as a snackbar
     * before loading is hidden; on failure the view is finished.
     */
    fun handleLoadResult(success: Boolean, url: String?): Unit? {
        return if (success) {
            url?.let {
                view?.showSnackbarMessage(it)
            }
            view?.hideLoading()
        } else {
            view?.finish()
        }
    }

    /**
     * Stops remote-controlled playback and resets download state before showing content; the
     * screen stays on until the screen timer's timeout callback changes it.
     */
    fun start() {
        playerRemoteControlsNotifier.requestStop()
        ebookDownloadStateHandler.reset()
        view?.showReaderContent()
        view?.setKeepScreenOn(true)
        subscribeForStateChanges()
        isNavigationByVolumeKeysEnabled()
        startScreenTimer()
    }

    /**
     * COMPUTING, INFO and STYLING show the loading state, both reading states show the reader, and
     * any other state leaves the view unchanged.
     */
    private fun updateViewForState(state: EbookReaderState) {
        when (state) {
            EbookReaderState.COMPUTING,
            EbookReaderState.INFO,
            EbookReaderState.STYLING -> {
                view?.showLoading()
            }
            EbookReaderState.READING_WHILE_COMPUTING,
            EbookReaderState.READING -> {
                view?.showReader()
            }
            else -> {} // ignored
        }
    }

    private fun subscribeForStateChanges() {
        ebookReaderStateNotifier.observe().subscribeToState(
            compositeDisposable = compositeDisposable,
            rxAndroidTransformer = rxAndroidTransformer,
            onNext = {
                updateViewForState(it)
            }
        )
    }

    /**
     * Clears the view first so later stream emissions cannot reach it. Free-sample removal must
     * run before ebookDataProvider.clear(), because it reads the current ebook from the provider.
     */
    fun release() {
        view = null
        if (ebookDataProvider.ebook != null) {
            fileEncryptor.clearCache()
        }
        removeFreeSampleIfNeeded()
        eBooksLocalRepository.clearFiles(systemPathsProvider.getFilesDir())
        ebookDataProvider.clear()
        ebookDownloadStateHandler.clear()
        ebookPopupsInteractor.clear()
        screenTimerUseCase.dispose()
    }

    /**
     * Closes the popups interactor before showing the restricted message.
     */
    fun showRestrictedMessage() {
        ebookPopupsInteractor.onDestroy()
        view?.showError(resourceProvider.getString(R.string.ebook_restricted_message))
    }

    fun closeView() {
        view?.finish()
    }

    /**
     * Removes the stored free sample by product id; full books and an empty provider are left
     * untouched.
     */
    private fun removeFreeSampleIfNeeded() {
        ebookDataProvider.ebook?.let { eBook ->
            val book = eBook.book
            if (book.isFreeSample()) {
                removeFreeSampleEbookUseCase.remove(book.productId)
            }
        }
    }

    /**
     * Maps each reader settings emission to its volume-key flag, so changes to the setting keep
     * updating volumeKeysEnabled while subscribed.
     */
    private fun isNavigationByVolumeKeysEnabled() {
        readerSettingsProvider.getReaderSettings().map { it.navigateByVolumeKeys }.subscribeToFlag(
            compositeDisposable = compositeDisposable,
            rxAndroidTransformer = rxAndroidTransformer,
            onNext = this::setVolumeKeysEnabled
        )
    }

    /**
     * The timeout callback is assigned right after start and passes the timer's flag to the view's
     * keep-screen-on setting.
     */
    private fun startScreenTimer() {
        screenTimerUseCase.start()
        screenTimerUseCase.onTimeout = {
            view?.setKeepScreenOn(it)
        }
    }

    /**
     * Reports a user interaction to the screen timer; disposing the timer happens only in release.
     */
    fun stopScreenTimer() {
        screenTimerUseCase.onUserInteraction()
    }

    fun setVolumeKeysEnabled(enabled: Boolean) {
        volumeKeysEnabled = enabled
    }
}
