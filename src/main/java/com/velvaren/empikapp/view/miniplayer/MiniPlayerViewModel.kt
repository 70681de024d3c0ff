/*
 * Backs the mini player bar: each MiniPlayerIntent given to reduce goes to a handler that posts
 * either a copy of MiniPlayerViewState or a one-off MiniPlayerViewEffect, such as opening the
 * player or reader, hiding the bar or showing a Wi-Fi popup. The book comes from the most recently
 * read book zipped with skip-button settings, and later from AudioBookChanged player events.
 * Loading a book calls startObserving, which replaces the player-event and progress subscriptions
 * and registers the is-playing callback. Progress text comes from progress-update events, or from
 * a fresh fetch of the recently read book when those cannot be used. Activity resume and pause
 * start and stop that observation, and onCleared stops it and clears the cold-start interactor.
 */
package com.velvaren.empikapp.view.miniplayer

import com.velvaren.empikapp.R
import com.velvaren.empikapp.connectionquality.ConnectionQualityManager
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.event.LibraryItemUserProgressUpdate
import com.velvaren.empikapp.extension.disposeIfNotNull
import com.velvaren.empikapp.extension.getBookIconRes
import com.velvaren.empikapp.extension.logError
import com.velvaren.empikapp.extension.logInfo
import com.velvaren.empikapp.extension.subscribeWithTransformer
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.home.RecentlyReadBookModel
import com.velvaren.empikapp.model.library.BookProgress
import com.velvaren.empikapp.model.settings.SkipButtonsSettingsModel
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.player.manager.PlayerEventListener
import com.velvaren.empikapp.player.manager.SimplePlayerEventListenerCallback
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.player.service.PlayerEvent
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartEvent
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartInteractor
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.view.miniplayer.model.CheckWifiSource
import com.velvaren.empikapp.view.miniplayer.model.MiniPlayerBookData
import com.velvaren.empikapp.view.miniplayer.model.MiniPlayerBookProgressData
import com.velvaren.empikapp.view.miniplayer.model.MiniPlayerIntent
import com.velvaren.empikapp.view.miniplayer.model.MiniPlayerViewEffect
import com.velvaren.empikapp.view.miniplayer.model.MiniPlayerViewState
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.tests.TestCoverImage
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The same compositeDisposable and rxAndroidTransformer are handed to the base class and reused
 * for the progress subscription, so both share one disposal scope.
 */
class MiniPlayerViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
    private val resourceProvider: ResourceProvider,
    private val skipButtonsSettingsUseCase: SkipButtonsSettingsUseCase,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
    private val libraryItemUserProgressUpdated: PublishSubject<LibraryItemUserProgressUpdate>,
    private val analyticsHelper: AnalyticsHelper,
    private val coldStartInteractor: AudiobookColdStartInteractor,
    private val libraryRefreshUseCase: LibraryRefreshUseCase,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val audioBookPlayerNotifier: AudioBookPlayerNotifier,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val connectionQualityManager: ConnectionQualityManager,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val playerEventListener: PlayerEventListener,
) : BaseViewModel<MiniPlayerViewState, MiniPlayerViewEffect, MiniPlayerIntent>(
    rxAndroidTransformer = rxAndroidTransformer,
    compositeDisposable = compositeDisposable
) {

    /**
     * Non-null only while the progress subject is subscribed. subscribeForAudiobookProgress checks
     * it so that repeated calls add no second subscriber, and cancelProgressSubscription sets it
     * back to null so that a later call subscribes again.
     */
    private var progressSubscription: Disposable? = null
    /**
     * Same null-check rule as progressSubscription, for the player event stream.
     */
    private var playerEventSubscription: Disposable? = null
    /**
     * Cached by fetchDataAndUpdateProgress. updateProgress reads its completed flag and format
     * when formatting event progress, and falls back to a full fetch while this is still null.
     */
    private var recentlyReadBook: RecentlyReadBookModel? = null
    private val initialState: MiniPlayerViewState = MiniPlayerViewState()
    /**
     * Remote config is read once, on the first cover lookup, and the result, null included, is
     * reused for every later book.
     */
    private val testCoverImageLazy: Lazy<TestCoverImage?> = lazy {
        remoteConfigProvider.getTestCoverImage()
    }
    /**
     * Added in startObserving and removed in stopObserving. It forwards playing changes to
     * onIsPlayingChanged.
     */
    private val simplePlayerEventListener = object : SimplePlayerEventListenerCallback() {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            this@MiniPlayerViewModel.onIsPlayingChanged(isPlaying)
        }
    }

    override fun createInitialState(): MiniPlayerViewState = initialState

    private fun openReader(
        bookModel: BookModel,
        productSubscriptionAvailability: ProductSubscriptionAvailability?
    ) {
        postEffectValue(MiniPlayerViewEffect.OpenReader(bookModel, productSubscriptionAvailability))
    }

    /**
     * The action runs with analyticsHelper as receiver and the shown book's productId as argument.
     * When there is no book data or no product id, nothing is tracked.
     */
    private fun productIdAnalytics(
        action: AnalyticsHelper.(productId: String) -> Unit
    ) {
        currentState.bookData?.bookModel?.productId?.let {
            action(analyticsHelper, it)
        }
    }

    /**
     * When the mini player is enabled, the book and settings are loaded. When it is disabled, the
     * bar is hidden, and a failed check hides it too through onError.
     */
    private fun refreshData() {
        rxSubscribeObservable(
            miniPlayerEnabledUseCase.isEnabled(),
            onSuccess = { isEnabled ->
                if (isEnabled) {
                    getCurrentData()
                } else {
                    postEffectValue(MiniPlayerViewEffect.HideMiniPlayer)
                }
            },
            onError = {
                onError()
            }
        )
    }

    /**
     * AudioBookChanged reloads the skip settings before showing the new book, because
     * updateBookData needs the skip-backward value. If that load fails, it only logs, and the
     * previous book stays shown.
     */
    private fun resolvePlayerEvent(playerEvent: PlayerEvent) {
        when (playerEvent) {
            is PlayerEvent.AudioBookChanged -> {
                rxSubscribeMaybe(
                    skipButtonsSettingsUseCase.skipButtonsSettings(),
                    onSuccess = { settings ->
                        updateBookData(playerEvent.audioBook.bookModel, settings.skipBackwards)
                    },
                    onError = { exception -> logInfo("miniplayer book change failed: $exception") }
                )
            }

            is PlayerEvent.SkipValuesUpdated -> {
                postState(currentState.copy(skipBackward = playerEvent.skipBackward))
            }

            else -> {
                // Any other event reads the playing flag from the notifier, not from the event.
                // resolveLoading then decides whether the spinner stays.
                val isPlaying = audioBookPlayerNotifier.isPlaying
                val isLoading = resolveLoading(isPlaying, playerEvent)
                postState(currentState.copy(isPlaying = isPlaying, isLoading = isLoading))
            }
        }
    }

    /**
     * Playing always clears loading. A finished book with a next queue item turns loading on, so
     * isPlaying false plus AudioBookFinished with isNextQueueItemAvailable true gives true. Any
     * other case keeps the current value, which may be null.
     */
    private fun resolveLoading(isPlaying: Boolean, playerEvent: PlayerEvent): Boolean? = when {
        isPlaying -> false
        playerEvent is PlayerEvent.AudioBookFinished && playerEvent.isNextQueueItemAvailable -> true
        else -> currentState.isLoading
    }

    /**
     * Builds the display data from the book, using the test cover when remote config has one for
     * this product id. It keeps the current playing flag from the notifier, then restarts all
     * observation.
     */
    private fun updateBookData(book: BookModel, skipBackward: Int?) {
        postState(
            currentState.copy(
                bookData = MiniPlayerBookData(
                    bookModel = book,
                    mediaFormat = book.firstFormat,
                    bookCover = resolveCover(book),
                    symbolAssetRes = book.getBookIconRes(),
                    bookName = book.title
                ),
                skipBackward = skipBackward,
                isPlaying = audioBookPlayerNotifier.isPlaying
            )
        )

        // startObserving disposes and recreates both subscriptions and fetches progress again, so
        // progress shown after a book change comes from fresh requests.
        startObserving()
    }

    private fun setLoading(isLoading: Boolean) {
        postState(currentState.copy(isLoading = isLoading))
    }

    /**
     * Does nothing without a shown book. Otherwise it sets loading, registers a cold-start
     * listener and starts the cold start. A finished result clears playing and loading, and a
     * RestartPlayback result runs the whole sequence again for the current book.
     */
    private fun startPlayer() {
        currentState.bookData?.bookModel?.let { book ->
            setLoading(true)
            coldStartInteractor.observeEvents { result ->
                if (result.isFinished) {
                    postState(
                        currentState.copy(
                            isPlaying = false,
                            isLoading = false
                        )
                    )
                } else if (result is AudiobookColdStartEvent.RestartPlayback) {
                    startPlayer()
                }
            }
            coldStartInteractor.startColdStart(book)
        }
    }

    /**
     * Subscribes at most once to the shared progress subject and keeps only updates whose
     * productId matches the shown book. On a stream error it disposes and subscribes again.
     * Whether or not a subscription already existed, it then fetches progress once and again after
     * each library refresh emission.
     */
    private fun subscribeForAudiobookProgress() {
        if (progressSubscription == null) {
            progressSubscription = libraryItemUserProgressUpdated.subscribeWithTransformer(
                compositeDisposable = compositeDisposable,
                rxAndroidTransformer = rxAndroidTransformer,
                onNext = { progressInfo ->
                    val currentProductId = currentState.bookData?.bookModel?.productId
                    if (progressInfo.productId == currentProductId) {
                        // Matching uses the productId in the state at the time the update arrives,
                        // so updates for other books in the library are ignored.
                        updateProgress(progressInfo.fullProgress, progressInfo.fullPercentageProgress)
                    }
                },
                onError = {
                    it.printStackTrace()
                    cancelProgressSubscription()
                    subscribeForAudiobookProgress()
                }
            )
        }
        // Runs on every call, even when the subscription was already in place, so the shown
        // progress is refreshed each time observation starts.
        fetchDataAndUpdateProgress()
        rxSubscribeObservable(
            libraryRefreshUseCase.refresh(),
            onSuccess = {
                fetchDataAndUpdateProgress()
            }
        )
    }

    private fun subscribePlayerEvents() {
        if (playerEventSubscription == null) {
            // Events are handled on the main thread, where the state copies are built.
            playerEventSubscription = audioBookPlayerNotifier.playerEvents
                .observeOn(rxAndroidTransformer.mainThreadScheduler)
                .subscribe(
                    { playerEvent ->
                        resolvePlayerEvent(playerEvent)
                    },
                    {
                        // Must run before resubscribing: it nulls the field, and without that the
                        // null check in subscribePlayerEvents would skip the new subscription.
                        cancelEventSubscription()
                        subscribePlayerEvents()
                    }
                )
        }
    }

    /**
     * Stopping first makes both subscribe calls pass their null checks, so every call yields fresh
     * subscriptions and a fresh progress fetch.
     */
    private fun startObserving() {
        stopAllSubscriptions()
        subscribePlayerEvents()
        subscribeForAudiobookProgress()
        playerEventListener.addCallback(simplePlayerEventListener)
    }

    private fun stopObserving() {
        stopAllSubscriptions()
        // Removes the callback added in startObserving, so playing changes stop reaching this
        // model until observation starts again.
        playerEventListener.removeCallback(simplePlayerEventListener)
    }

    /**
     * A null progress, or an update that arrives before any recently read book is cached, falls
     * back to a full fetch. Otherwise the event's progress is combined with the cached book's
     * completed flag and format, and the Long percentage is narrowed to Int.
     */
    private fun updateProgress(progress: BookProgress?, percentageProgress: Long) {
        if (progress != null) {
            recentlyReadBook?.let { book ->
                postEffectValue(
                    MiniPlayerViewEffect.UpdateProgress(
                        buildProgressData(
                            percentageProgress = percentageProgress.toInt(),
                            completed = book.bookModel.completed,
                            mediaFormat = book.bookModel.firstFormat,
                            progress = progress
                        )
                    )
                )
            } ?: fetchDataAndUpdateProgress()
        } else {
            fetchDataAndUpdateProgress()
        }
    }

    /**
     * Used for audiobooks that are not stored offline. A violated Wi-Fi rule shows the popup with
     * StartPlayer as source, so confirming it retries through onPlayerClicked. Otherwise the
     * opening is tracked and the player opened.
     */
    private fun checkWifiSettingAndOpenPlayer(
        bookModel: BookModel,
        productSubscriptionAvailability: ProductSubscriptionAvailability?
    ) {
        checkWifiSettingsAndContinue { isWifiRuleViolated ->
            if (isWifiRuleViolated) {
                postEffectValue(MiniPlayerViewEffect.ShowWifiRuleViolatedPopup(CheckWifiSource.StartPlayer))
            } else {
                analyticsHelper.trackMiniPlayerPlayerOpened(bookModel.productId)
                postEffectValue(MiniPlayerViewEffect.OpenPlayer(bookModel, productSubscriptionAvailability))
            }
        }
    }

    /**
     * The Single-style check is turned into an Observable for rxSubscribeObservable, and each
     * emitted flag is handed to onNext.
     */
    private fun checkWifiSettingsAndContinue(onNext: (isWifiRuleViolated: Boolean) -> Unit) {
        rxSubscribeObservable(
            checkDownloadSettingsUseCase.checkDownloadSettings().toObservable(),
            onSuccess = { onNext(it) }
        )
    }

    private fun stopAllSubscriptions() {
        // Used by startObserving, stopObserving and dismissal; neither cancel touches the player
        // callback.
        cancelProgressSubscription()
        cancelEventSubscription()
    }

    private fun cancelProgressSubscription() {
        progressSubscription.disposeIfNotNull()
        progressSubscription = null
    }

    private fun cancelEventSubscription() {
        playerEventSubscription.disposeIfNotNull()
        playerEventSubscription = null
    }

    /**
     * Posts a fresh default state, which drops the book data, the skip value and the flags.
     */
    private fun resetState() {
        postState(MiniPlayerViewState()) //reset to initial state
    }

    /**
     * Fetches the most recently read book, caches it for updateProgress and posts its progress
     * text. An error hides the mini player.
     */
    private fun fetchDataAndUpdateProgress() {
        rxSubscribeMaybe(
            recentlyReadBooksUseCase.fetchRecentlyReadBooks(),
            onSuccess = { recentlyRead ->
                recentlyReadBook = recentlyRead
                postEffectValue(
                    MiniPlayerViewEffect.UpdateProgress(
                        buildProgressData(
                            recentlyRead.percentageProgress,
                            recentlyRead.bookModel.completed,
                            recentlyRead.bookModel.firstFormat,
                            recentlyRead.bookProgress
                        )
                    )
                )
            },
            onError = { onError() }
        )
    }

    /**
     * A test cover from remote config for this productId takes precedence. When the config or its
     * cover is null, the book's own cover is used.
     */
    private fun resolveCover(bookModel: BookModel): String? = currentTestCoverImage()
        ?.getTestCover(bookModel.productId)
        ?: bookModel.cover

    /**
     * Both sources must yield a value: Maybe.zip completes empty if either completes empty, and
     * then onSuccess does not run. An error from either source hides the mini player.
     */
    private fun getCurrentData() {
        val zipper =
            Maybe.zip(
                recentlyReadBooksUseCase.fetchRecentlyReadBooks(),
                skipButtonsSettingsUseCase.skipButtonsSettings(),
                BiFunction { book: RecentlyReadBookModel, skipButtonSettings: SkipButtonsSettingsModel ->
                    Pair(book, skipButtonSettings)
                }
            )

        rxSubscribeMaybe(
            disposable = zipper,
            onSuccess = { pair ->
                updateBookData(pair.first.bookModel, pair.second.skipBackwards)
            },
            onError = { onError() }
        )
    }

    /**
     * Reached only for free samples. Loading shows while the product details are fetched, and the
     * book opens either way, with null availability when the fetch fails.
     */
    private fun getProductSubscriptionAvailabilityAndOpenBook(
        bookModel: BookModel,
    ) {
        postState(currentState.copy(isLoading = true))
        rxSubscribeMaybe(
            disposable = getProductDetailsUseCase.getProductDetails(bookModel.productIdWithoutPrefix),
            onSuccess = { productDetails ->
                openBook(bookModel, productDetails.productSubscriptionAvailability)
                postState(currentState.copy(isLoading = false))
            },
            onError = {
                openBook(bookModel, null)
                postState(currentState.copy(isLoading = false))
            }
        )
    }

    /**
     * Returns null when remaining is negative or either value is the -1 marker. A completed book
     * counts as finished at exactly 0 remaining for ebooks and below 1000 for audiobooks.
     * Otherwise ebooks show pages left and audiobooks time left, and any other format gets null.
     */
    private fun buildProgressData(
        percentageProgress: Int,
        completed: Boolean?,
        mediaFormat: MediaFormat?,
        progress: BookProgress
    ): MiniPlayerBookProgressData? {
        // Example: totalLength 300 and currentProgress 280 give remaining 20, which an unfinished
        // ebook shows through the pages-left plural with quantity 20.
        val remaining = (progress.totalLength - progress.currentProgress).toInt()

        return when {
            remaining < 0 || progress.currentProgress == -1L || progress.totalLength == -1L -> null

            // Example: a completed audiobook with 999 remaining reads as finished, while one with
            // 1000 falls through to the time-left text. A completed ebook with 1 page left still
            // shows pages left.
            completed == true && isFinishedForFormat(mediaFormat, remaining) -> {
                MiniPlayerBookProgressData(
                    percentageProgress = percentageProgress,
                    progress = resourceProvider.getString(R.string.mini_player_book_finished)
                )
            }

            mediaFormat == MediaFormat.EBOOK -> MiniPlayerBookProgressData(
                percentageProgress = percentageProgress,
                progress = resourceProvider.getQuantityString(R.plurals.mini_player_pages_left, remaining, remaining)
            )

            // The time text formats the Long difference, not the Int remaining.
            mediaFormat == MediaFormat.AUDIOBOOK -> MiniPlayerBookProgressData(
                percentageProgress = percentageProgress,
                progress = resourceProvider.getString(
                    R.string.mini_player_time_left,
                    Formatter.formatTime(progress.totalLength - progress.currentProgress)
                )
            )

            else -> null
        }
    }

    private fun currentTestCoverImage(): TestCoverImage? = testCoverImageLazy.value

    private fun isFinishedForFormat(mediaFormat: MediaFormat?, remaining: Int): Boolean =
        (mediaFormat == MediaFormat.EBOOK && remaining == BOOK_PROGRESS_FINISHED) ||
            (mediaFormat == MediaFormat.AUDIOBOOK && remaining < AUDIOBOOK_PROGRESS_APPROXIMATE_FINISHED_VALUE)

    /**
     * Observation restarts on every resume, while data is reloaded only when isSilent is false.
     */
    private fun onActivityResumed() {
        startObserving()

        if (!isSilent) {
            refreshData()
        }
    }

    /**
     * Shared failure path for enabled checks and data loads: the bar is hidden and an error is
     * logged.
     */
    private fun onError() {
        postEffectValue(MiniPlayerViewEffect.HideMiniPlayer)
        logError("miniplayer error")
    }

    /**
     * Tracks the pause when a product id is known and asks the player to pause through the remote
     * controls notifier; no state is changed here.
     */
    private fun onPauseClicked() {
        logInfo("miniplayer pause clicked")
        productIdAnalytics { productId ->
            trackMiniPlayerPauseClicked(productId)
        }
        playerRemoteControlsNotifier.requestPause()
    }

    /**
     * With no current audiobook in the player, the cold start path runs. Otherwise play is
     * requested only after the Wi-Fi check passes. A violation shows the popup with OngoingPlayer
     * as source, so confirming it comes back here.
     */
    private fun onPlayClicked() {
        logInfo("miniplayer play clicked")
        productIdAnalytics { productId ->
            trackMiniPlayerPlayClicked(productId)
        }
        if (audioBookPlayerNotifier.getCurrentAudioBook() == null) {
            startPlayer()
        } else {
            checkWifiSettingsAndContinue { isWifiRuleViolated ->
                if (isWifiRuleViolated) {
                    postEffectValue(MiniPlayerViewEffect.ShowWifiRuleViolatedPopup(CheckWifiSource.OngoingPlayer))
                } else {
                    playerRemoteControlsNotifier.requestPlay()
                }
            }
        }
    }

    /**
     * The state reset and the stopping of subscriptions happen only after the visibility flag has
     * been saved as false.
     */
    private fun onPlayerDismissed() {
        logInfo("miniplayer player dismissed")
        analyticsHelper.trackMiniPlayerDismissed()

        rxSubscribeCompletable(
            disposable = miniPlayerEnabledUseCase.setVisible(false),
            onSuccess = {
                resetState()
                stopAllSubscriptions()
            }
        )
    }

    /**
     * After its own tracking event, the read button follows the same opening flow as a tap on the
     * player.
     */
    private fun onReadButtonClicked() {
        logInfo("miniplayer read button clicked")
        productIdAnalytics { productId ->
            trackMiniPlayerReadButtonClicked(productId)
        }
        onPlayerClicked()
    }

    private fun onRewindClicked() {
        logInfo("miniplayer rewind clicked")
        productIdAnalytics { productId ->
            trackMiniPlayerRewindClicked(productId)
        }
        playerRemoteControlsNotifier.requestRewind()
    }

    /**
     * Runs the Wi-Fi check again with updateStateDownload false. When it emits, the blocked action
     * is repeated: play for OngoingPlayer, or opening the book for StartPlayer. The emitted value
     * is not inspected.
     */
    private fun onWifiRuleViolatedPopupConfirmed(source: CheckWifiSource) {
        rxSubscribeObservable(checkDownloadSettingsUseCase.checkWifi(updateStateDownload = false).toObservable(), onSuccess = {
            when (source) {
                CheckWifiSource.OngoingPlayer -> onPlayClicked()
                CheckWifiSource.StartPlayer -> onPlayerClicked()
            }
        })
    }

    /**
     * Does nothing without book data. Free samples first fetch their subscription availability,
     * and other books open at once with null availability.
     */
    private fun onPlayerClicked() {
        currentState.bookData?.bookModel?.let { bookModel ->
            when {
                bookModel.isFreeSample() -> getProductSubscriptionAvailabilityAndOpenBook(bookModel)
                else -> openBook(bookModel, null)
            }
        }
    }

    /**
     * The audiobook check comes first. A book that is neither an audiobook nor an ebook opens
     * nothing.
     */
    private fun openBook(bookModel: BookModel, productSubscriptionAvailability: ProductSubscriptionAvailability?) {
        when {
            bookModel.isAudioBook() -> openPlayer(bookModel, productSubscriptionAvailability)
            bookModel.isEBook() -> openReader(bookModel, productSubscriptionAvailability)
        }
    }

    /**
     * Downloaded audiobooks open directly and skip the Wi-Fi check, while others go through
     * checkWifiSettingAndOpenPlayer. Each path tracks the opening once.
     */
    private fun openPlayer(bookModel: BookModel, productSubscriptionAvailability: ProductSubscriptionAvailability?) {
        rxSubscribeObservable(
            checkDownloadSettingsUseCase.checkProductDownload(bookModel.productId).toObservable(),
            onSuccess = { isOfflineStored ->
                when {
                    isOfflineStored -> {
                        analyticsHelper.trackMiniPlayerPlayerOpened(bookModel.productId)
                        postEffectValue(MiniPlayerViewEffect.OpenPlayer(bookModel, productSubscriptionAvailability))
                    }
                    else -> checkWifiSettingAndOpenPlayer(bookModel, productSubscriptionAvailability)
                }
            }
        )
    }

    /**
     * Called from the player callback. It changes only isPlaying and leaves loading as it is.
     */
    fun onIsPlayingChanged(isPlaying: Boolean) {
        postState(currentState.copy(isPlaying = isPlaying))
    }

    /**
     * Each intent maps to one handler. oldState is not read, since the handlers work from
     * currentState.
     */
    override fun reduce(oldState: MiniPlayerViewState, intent: MiniPlayerIntent) {
        when (intent) {
            MiniPlayerIntent.DataRequested -> {
                refreshData()
            }
            MiniPlayerIntent.PlayerClicked -> {
                onPlayerClicked()
            }
            MiniPlayerIntent.ReadButtonClicked -> {
                onReadButtonClicked()
            }
            MiniPlayerIntent.PlayerDismissed -> {
                onPlayerDismissed()
            }
            is MiniPlayerIntent.WifiRuleViolatedPopupConfirmed -> {
                onWifiRuleViolatedPopupConfirmed(intent.source)
            }
            MiniPlayerIntent.PlayClicked -> {
                onPlayClicked()
            }
            MiniPlayerIntent.PauseClicked -> {
                onPauseClicked()
            }
            MiniPlayerIntent.RewindClicked -> {
                onRewindClicked()
            }
            MiniPlayerIntent.LoadingRequested -> {
                // Only turns loading on. It is turned off later by a playing event, a finished
                // cold start or the end of the product details fetch.
                setLoading(true)
            }
            MiniPlayerIntent.ActivityPaused -> {
                // Paired with ActivityResumed, which starts the same subscriptions and callback
                // again.
                stopObserving()
            }
            MiniPlayerIntent.ActivityResumed -> {
                onActivityResumed()
            }
        }
    }

    /**
     * After the base cleanup, it clears the cold-start interactor and detaches both subscriptions
     * and the player callback.
     */
    override fun onCleared() {
        super.onCleared()
        coldStartInteractor.clear()
        stopObserving()
    }

    companion object {

        // Remaining audiobook progress below this value counts as finished
        const val AUDIOBOOK_PROGRESS_APPROXIMATE_FINISHED_VALUE = 1000
        /**
         * Exact remaining value at which a completed ebook counts as finished.
         */
        const val BOOK_PROGRESS_FINISHED = 0
    }
}
