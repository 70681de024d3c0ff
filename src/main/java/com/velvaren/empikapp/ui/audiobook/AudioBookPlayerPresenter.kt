/*
 * Keeps the screen and the player service in step through a fixed order. First, onViewStarted or
 * onNewIntentReceived loads the book. A successful load then binds the service. Finally,
 * onPlayerServiceConnected hands the book to the service and starts the progress and sleep-timer
 * streams. The loaded book's productId decides whether a start reloads, only rebinds, or replaces
 * the playlist. Player events stay subscribed from the first start until the activity is
 * destroyed, while the progress and timer streams end when the view stops. Most actions read the
 * latest progress for the chapter index and are ignored while the service is unbound.
 */
package com.velvaren.empikapp.ui.audiobook

import com.velvaren.empikapp.R
import com.velvaren.empikapp.connectionquality.ConnectionQualityBannerManager
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.logError
import com.velvaren.empikapp.extension.updateStateInfoText
import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.player.data.SnoozeData
import com.velvaren.empikapp.player.manager.PlayerEventListener
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.player.service.AudiobookPlayerServiceExternalControls
import com.velvaren.empikapp.player.service.AudiobookProgress
import com.velvaren.empikapp.player.service.AudiobookProgressNotifier
import com.velvaren.empikapp.player.service.PlayerEvent
import com.velvaren.empikapp.player.usecase.AudiobookSpeedUseCase
import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.usecase.BluetoothPermissionDialogUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartInteractor
import com.velvaren.empikapp.ui.audiobook.data.AdditionalPlayerData
import com.velvaren.empikapp.ui.audiobook.data.CarModeInitialStateModel
import com.velvaren.empikapp.ui.audiobook.listeners.Swipe
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.audiobook.view.AudiobookInfoData
import com.velvaren.empikapp.ui.bookfinished.usecase.BookFinishedViewUseCase
import com.velvaren.empikapp.ui.common.usecase.WebAuthenticationTokenUseCase
import com.velvaren.empikapp.ui.common.usecase.freesamplebannenr.FreeSampleGetProductBannerUseCase
import com.velvaren.empikapp.ui.common.usecase.rateproduct.RateProductPopupUseCase
import com.velvaren.empikapp.ui.common.usecase.share.ShareProductUseCase
import com.velvaren.empikapp.ui.common.usecase.share.ShareScreen
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.library.usecase.RemoveBookUseCase
import com.velvaren.empikapp.ui.product.usecase.AudioBookChapterDownloadUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.ThrottleNotifier
import com.velvaren.empikapp.util.network.NetworkConnectivityObserver
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.fileencryption.FileEncryptorProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The player screen: loads the book, binds the player service and turns the screen's actions
 * into calls on [AudiobookPlayerServiceExternalControls]; playback and progress come back through
 * [AudioBookPlayerNotifier] and [AudiobookProgressNotifier].
 */
internal class AudioBookPlayerPresenter(
    private val fileEncryptorFactory: FileEncryptorProvider,
    private val disposable: CompositeDisposable,
    private val rxTransformer: IRxAndroidTransformer,
    private val getAudioBookUseCase: GetAudioBookUseCase,
    private val freeSampleGetProductBannerUseCase: FreeSampleGetProductBannerUseCase,
    private val rateProductPopupUseCase: RateProductPopupUseCase,
    private val bookmarksInteractor: BookmarksInteractor,
    private val skipButtonsSettingsUseCase: SkipButtonsSettingsUseCase,
    private val audiobookSpeedUseCase: AudiobookSpeedUseCase,
    private val analyticsTracker: AnalyticsHelper,
    private val shareProductUseCase: ShareProductUseCase,
    private val libraryRefreshUseCase: LibraryRefreshUseCase,
    private val resourceProvider: ResourceProvider,
    private val networkConnectivityObserver: NetworkConnectivityObserver,
    private val webAuthenticationTokenUseCase: WebAuthenticationTokenUseCase,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
    private val snoozeUseCase: SnoozeUseCase,
    private val audiobookProgressNotifier: AudiobookProgressNotifier,
    private val getPlayerSettingsUseCase: GetPlayerSettingsUseCase,
    private val checkAudiobookDownloadUseCase: CheckDownloadSettingsUseCase,
    private val audioBookPlayerNotifier: AudioBookPlayerNotifier,
    private val miniPlayerEnabledUseCase: com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase,
    private val playerEventListener: PlayerEventListener,
    private val audiobookColdStartInteractor: AudiobookColdStartInteractor,
    private val notifier: ThrottleNotifier<Any>,
    private val audioBookPlayerDownloadsUseCase: AudioBookChapterDownloadUseCase,
    private val removeBookUseCase: RemoveBookUseCase,
    private val connectionQualityBannerManager: ConnectionQualityBannerManager,
    private val playQueueUseCase: PlayQueueUseCase,
    private val remoteConfigInteractor: IRemoteConfigProvider,
    private val feedbackDataProvider: IFeedbackDataProvider,
    private val bluetoothPermissionDialogUseCase: BluetoothPermissionDialogUseCase,
    private val bookFinishedViewUseCase: BookFinishedViewUseCase,
    private val availableStoreManager: IGooglePlayBillingAvailableStoreManager,
    private val appStatusProvider: IAppStatusProvider,
) : Presenter<AudioBookPlayerPresenterView>(rxTransformer, disposable) {

    // Set on service connect and cleared on disconnect or destroy. While it is null, playback
    // actions are ignored.
    private var controls: AudiobookPlayerServiceExternalControls? = null
    // The book last asked for, kept so that retry and chapter-download reloads can load it again.
    private var bookModel: BookModel? = null
    // Null until a load succeeds. Its productId decides between a reload and a rebind, and a null
    // value lets onConnectionRestored retry.
    private var audioBook: AudioBook? = null
    // Extra start data, such as a bookmark, consumed once by the next service connect.
    private var additionalPlayerData: AdditionalPlayerData? = null
    // The player events subscription. It lives across view stops and is disposed only when the
    // activity is destroyed.
    private var eventsDisposable: Disposable? = null
    private var progressDisposable: Disposable? = null
    private var snoozeDisposable: Disposable? = null
    // True while the seek bar is being dragged, so incoming progress does not move the bar under
    // the finger.
    private var isSeeking = false
    // Set when the device limit screen opens and cleared when its result comes back.
    private var deviceLimitScreenOpened = false
    private var withFreeSample = false
    // The latest progress, used as the current chapter index for chapter steps, menus, the sleep
    // timer and car mode.
    private var lastProgress: AudiobookProgress? = null
    // A bookmark waiting until the service reports this book as changed, then applied by seeking
    // to it.
    private var pendingBookmark: BookmarkModel? = null

    fun getExternalControls(): AudiobookPlayerServiceExternalControls? = controls

    fun isServiceBound(): Boolean = controls != null

    // Reruns the connect setup with the controls already held. Does nothing when none are held.
    fun onServiceAlreadyBound() {
        controls?.let(::onPlayerServiceConnected)
    }

    fun isDeviceLimitScreenOpened() = deviceLimitScreenOpened

    fun onDeviceLimitScreenOpened() {
        deviceLimitScreenOpened = true
    }

    fun setWithFreeSample(withFreeSample: Boolean) {
        this.withFreeSample = withFreeSample
    }

    // region lifecycle

    fun onViewStarted(bookModel: BookModel?, additionalPlayerData: AdditionalPlayerData?) {
        view?.setupKidsMode(appStatusProvider.isKidsMode())
        view?.setupCastContext()
        // Guarded inside, so repeated starts keep a single events subscription.
        subscribePlayerEvents()
        // A new book wins over the remembered one. With neither, the player closes.
        val book = bookModel ?: this.bookModel ?: run {
            view?.finishPlayer()
            return
        }
        // A null argument keeps earlier pending data rather than clearing it.
        additionalPlayerData?.let { this.additionalPlayerData = it }
        // The same title is already loaded, for example after returning from another screen, so
        // the service is only rebound and no new load starts.
        if (audioBook?.productId == book.productId) {
            bindService()
            return
        }
        loadBook(book)
    }

    fun onNewIntentReceived(bookModel: BookModel?, additionalPlayerData: AdditionalPlayerData?) {
        // A new intent without a book is ignored.
        bookModel ?: return
        view?.updateIntentExtras(bookModel, additionalPlayerData)
        // Unlike onViewStarted, a null value replaces the pending data here.
        this.additionalPlayerData = additionalPlayerData
        if (audioBook?.productId != bookModel.productId) {
            // Cleared before loading, so a failed load leaves no stale book and a restored
            // connection retries.
            audioBook = null
            loadBook(bookModel)
        } else {
            // For the same title, the connect setup runs again, which applies a bookmark carried
            // by the new intent.
            controls?.let(::onPlayerServiceConnected)
        }
    }

    fun onResume() {
        // A null playing state from the service counts as paused.
        controls?.let { updatePlayState(it.isPlaying() == true) }
    }

    fun onViewPaused() = Unit

    fun onViewStopped() {
        // The progress and sleep-timer streams stop here and restart on the next service connect.
        // Player events keep flowing.
        progressDisposable?.dispose()
        snoozeDisposable?.dispose()
    }

    fun onActivityDestroyed(instanceCount: Int) {
        eventsDisposable?.dispose()
        // Unbinds only when connected, then drops the controls before the base presenter is
        // destroyed.
        if (controls != null) view?.unbindPlayerService()
        controls = null
        onDestroy()
    }

    fun onPlayerClosed() {
        progressDisposable?.dispose()
    }

    // Works only once a book has been requested. It hides the error screen and loads the book
    // again.
    fun onRetryClicked() {
        bookModel?.let {
            view?.setLoaderErrorVisible(false)
            loadBook(it)
        }
    }

    fun onConnectionRestored() {
        // Runs only when nothing is loaded, so regaining the network does not restart a loaded
        // book.
        if (audioBook == null) onRetryClicked()
    }

    // endregion

    private fun loadBook(book: BookModel) {
        // Remembered before the request, so retry can reuse it if the load fails.
        bookModel = book
        view?.logBookInfo(book)
        view?.setupLoadingView(book.productId, book.cover, false)
        view?.setLoadingViewVisible(true)
        view?.showProgressBar()
        // The service is bound only after a successful load, so onPlayerServiceConnected finds
        // audioBook set. On failure, the error is logged and an error screen is shown with data
        // prepared from it.
        subscribe(getAudioBookUseCase.getAudioBook(book), { loaded ->
            audioBook = loaded
            view?.hideProgressBar()
            view?.setLoadingViewVisible(false)
            showBookInfo(loaded)
            bindService()
        }, { error: Throwable ->
            logError(error)
            view?.hideProgressBar()
            feedbackDataProvider.prepareFeedbackData(error) { view?.showLoaderErrorScreen(it) }
        })
    }

    // Used both after a load and when the service switches to another title.
    private fun showBookInfo(book: AudioBook) {
        view?.showCoverImageOnly(book.bookModel.cover)
        view?.setupCoverInfo(
            AudiobookInfoData(
                book.bookModel.title.orEmpty(),
                book.bookModel.authorsString,
                book.chapters.size,
                Formatter.formatDuration(book.totalAudiobookTime)
            )
        )
        view?.showSecondaryControls()
        view?.enableSpeedChange()
        view?.enableSeekBar()
    }

    private fun bindService() {
        view?.bindPlayerService(audiobookColdStartInteractor.createPlayerServiceIntent())
    }

    // region service

    fun onPlayerServiceConnected(controls: AudiobookPlayerServiceExternalControls) {
        this.controls = controls
        val book = audioBook ?: return
        // Read and cleared in one step, so the same bookmark is not applied again on a later
        // connect.
        val data = additionalPlayerData.also { additionalPlayerData = null }
        // The playlist is replaced when the service holds a different title or a bookmark must be
        // applied. For example, with the service on title A and the screen opened for B,
        // setPlaylist receives B. The same title without a bookmark leaves playback untouched.
        if (controls.getCurrentAudioBook()?.productId != book.productId || data?.bookmarkModel != null) {
            audioBookPlayerNotifier.setLoading(true)
            // Held until the service reports the change for this book; the events stream then
            // seeks to it.
            pendingBookmark = data?.bookmarkModel
            controls.setPlaylist(listOf(book))
        }
        updatePlayState(controls.isPlaying() == true)
        // The speed for this title is fetched on each connect and pushed to the view.
        subscribe(audiobookSpeedUseCase.getPlaybackSpeed(book.productId), { view?.setPlaybackSpeed(it) })
        view?.updateSnoozeState(controls.isSnoozed() == true)
        subscribeProgress()
        subscribeSnooze()
    }

    fun onPlayerServiceDisconnected() {
        controls = null
    }

    private fun subscribePlayerEvents() {
        // Skips when a live subscription exists; a disposed one is replaced.
        if (eventsDisposable?.isDisposed == false) return
        eventsDisposable = subscribe(audioBookPlayerNotifier.events(), { event ->
            when (event) {
                is PlayerEvent.AudioBookPlaying -> updatePlayState(true)
                PlayerEvent.AudioBookPaused -> updatePlayState(false)
                is PlayerEvent.AudioBookFinished -> if (event.productId == audioBook?.productId && !event.isNextQueueItemAvailable) {
                    view?.onBookFinishedChecked(true)
                }
                PlayerEvent.SnoozeEnded -> {
                    view?.resetSnoozeState()
                    view?.showSnoozeFinishedBottomSheet()
                }
                is PlayerEvent.AudioBookChanged -> if (event.audioBook.productId == audioBook?.productId) {
                    pendingBookmark?.let(::onBookmarkSelected)
                    pendingBookmark = null
                } else {
                    audioBook = event.audioBook
                    bookModel = event.audioBook.bookModel
                    view?.updateIntentExtras(event.audioBook.bookModel, null)
                    showBookInfo(event.audioBook)
                }
                else -> Unit
            }
        })
    }

    private fun subscribeProgress() {
        // Disposed first, so a repeated connect never leaves two progress streams running.
        progressDisposable?.dispose()
        progressDisposable = subscribe(audiobookProgressNotifier.getProgress(), ::showProgress)
    }

    private fun subscribeSnooze() {
        snoozeDisposable?.dispose()
        snoozeDisposable = subscribe(snoozeUseCase.observeRemainingTime(), { remaining ->
            if (snoozeUseCase.isSnoozed()) view?.setSnoozeTimeCounter(snoozeUseCase.formatRemainingTime(remaining))
        })
    }

    private fun showProgress(progress: AudiobookProgress) {
        // Kept for actions that need the current chapter between progress ticks.
        lastProgress = progress
        val chapters = progress.getChapters()
        val index = progress.getChapterIndex()
        val position = progress.getChapterPosition()
        val duration = progress.getChapterDuration()
        // An index past the end of the list skips the title update rather than failing.
        chapters.getOrNull(index)?.let { view?.setChapterTitle(it.chapterTitle) }
        // Shown 1-based; for example, index 2 of 5 chapters reads as 3 of 5.
        view?.setChapterNumbers(index + 1, chapters.size)
        view?.setPreviousChapterEnabled(index > 0)
        // Next is disabled on the last chapter: index 4 of 5 gives 4 < 4, which is false.
        view?.setNextChapterEnabled(index < chapters.size - 1)
        if (!isSeeking) {
            view?.updatePlaybackProgress(
                Formatter.formatTime(position),
                Formatter.formatTime((duration - position).coerceAtLeast(0L)),
                duration,
                position,
                position
            )
        }
        // The whole-book position is the sum of the earlier chapters' lengths plus the position in
        // the current one. For lengths 600, 900 and 1200, at index 2 and position 100, this gives
        // 1600 of 2700.
        val global = chapters.take(index).sumOf { it.chapterLength } + position
        view?.updateCoverProgress(global, chapters.sumOf { it.chapterLength }, position, duration)
    }

    private fun updatePlayState(isPlaying: Boolean) {
        if (isPlaying) view?.showPauseIcon() else view?.showPlayIcon()
        // The car mode dialog, when present, mirrors the same icon.
        view?.getCarModeDialog()?.let { if (isPlaying) it.showPauseIcon() else it.showPlayIcon() }
    }

    // endregion

    // region playback controls

    fun onPlayPauseClicked() {
        val controls = controls ?: return
        // Pausing needs no check; playing goes through the Wi-Fi only check first.
        if (controls.isPlaying() == true) controls.pause() else playAfterWifiOnlyCheck(controls)
    }

    /**
     * A title that would stream against the Wi-Fi only setting asks first; confirming turns the
     * setting off and plays, as the mini player does.
     */
    private fun playAfterWifiOnlyCheck(controls: AudiobookPlayerServiceExternalControls) {
        // Without a loaded title nothing plays. Declining the dialog leaves playback paused.
        val productId = audioBook?.productId ?: return
        subscribe(checkAudiobookDownloadUseCase.isStreamingRuleViolated(productId), { violated ->
            if (violated) {
                view?.showDownloadWithWifiOnlyDialog({
                    // Playback starts only after checkWifi completes successfully.
                    subscribe(checkAudiobookDownloadUseCase.checkWifi(updateStateDownload = false), { controls.play() })
                }, {})
            } else {
                controls.play()
            }
        })
    }

    fun onPlayingStateChanged(isPlaying: Boolean) {
        // Toggles the service directly, without the Wi-Fi only check used by the play button.
        if (isPlaying) controls?.play() else controls?.pause()
    }

    fun onSkipForwardClicked() {
        controls?.skipForward()
    }

    fun onBackwardClicked() {
        controls?.skipBackward()
    }

    fun onPreviousChapterClicked() = changeChapter(-1)

    fun onNextChapterClicked() = changeChapter(1)

    // Needs the service, a progress tick and a loaded book. Steps outside the chapter range are
    // ignored; for example, index 0 with delta -1 gives -1 and nothing happens. The target chapter
    // starts from its beginning.
    private fun changeChapter(delta: Int) {
        val controls = controls ?: return
        val index = lastProgress?.getChapterIndex() ?: return
        val chapters = audioBook?.chapters ?: return
        if (index + delta in chapters.indices) controls.seekToChapter(index + delta, 0L, false)
    }

    fun onSeekStarted(progress: Int) {
        // Blocks progress redraws of the bar until the drag ends.
        isSeeking = true
    }

    fun onSeekChanged(progress: Int) = Unit

    fun onSeekStopped(progress: Int) {
        isSeeking = false
        // The bar's final value is sent to the service as the seek position.
        controls?.seekTo(progress.toLong(), false, false)
    }

    fun onSwipe(swipe: Swipe) {
        // Left skips forward and right skips back. Down leaves the screen, and up does nothing.
        when (swipe) {
            Swipe.LEFT -> onSkipForwardClicked()
            Swipe.RIGHT -> onBackwardClicked()
            Swipe.DOWN -> view?.goBack()
            Swipe.UP -> Unit
        }
    }

    fun onAnimate() = Unit

    fun onCoverPageSelected(page: Int) = Unit

    fun onTimeToEndClicked() = Unit

    fun onChapterTitleClicked() {
        // Chapter 0 is marked when no progress has arrived yet.
        view?.openChapters(audioBook, lastProgress?.getChapterIndex() ?: 0)
    }

    fun onChapterSelected(chapterIndex: Int) {
        controls?.seekToChapter(chapterIndex, 0L, false)
    }

    fun onChaptersDownloadResult(shouldReload: Boolean) {
        val book = bookModel ?: return
        // Only the book data is refreshed; playback and the service playlist stay as they are.
        if (shouldReload) subscribe(getAudioBookUseCase.getAudioBook(book), { audioBook = it })
    }

    fun onQueueClicked() {
        audioBook?.let { view?.openPlayQueue(it.bookModel.title.orEmpty(), it.productId) }
    }

    // endregion

    // region speed

    fun onSpeedClicked() {
        view?.showPlaybackSpeedBottomSheet(emptyList(), controls?.getPlaybackSpeed() ?: AudioBookPlaybackSpeed.Normal())
    }

    fun onPlaybackSpeedSelected(speed: AudioBookPlaybackSpeed) {
        val productId = audioBook?.productId ?: return
        // The view updates first. The speed is then set for this title, and the second call passes
        // the same speed for the global setting.
        view?.setPlaybackSpeed(speed)
        subscribe(audiobookSpeedUseCase.setPlaybackSpeed(productId, speed))
        subscribe(audiobookSpeedUseCase.updateGlobalSpeedIfEnabled(productId, speed))
    }

    // endregion

    // region sleep timer

    fun onSnoozeClicked() {
        // A running timer opens the stop screen; otherwise the start screen opens.
        if (snoozeUseCase.isSnoozed()) {
            view?.startStopSnoozeActivity()
        } else {
            val index = lastProgress?.getChapterIndex() ?: 0
            val count = audioBook?.chapters?.size ?: 0
            // The second flag is true when a chapter follows the current one: index 8 of 10 gives
            // true, while index 9 gives false.
            view?.startSnoozeActivity(null, index < count - 1, true)
        }
    }

    fun onSnoozeStarted(snoozeData: SnoozeData) {
        controls?.startSnooze(snoozeData)
        view?.updateSnoozeState(true)
        // Restarts the remaining-time stream, which may have been stopped along with the view.
        subscribeSnooze()
    }

    fun onSnoozeRestarted(snoozeData: SnoozeData) = onSnoozeStarted(snoozeData)

    fun onSnoozeExtended(rewindBy: Long) {
        // Rewinds by the given amount but never before zero: position 5000 with rewindBy 30000
        // seeks to 0.
        controls?.let { it.seekTo((it.getPosition() - rewindBy).coerceAtLeast(0L), false, false) }
    }

    fun onStopSnoozeConfirmed() {
        controls?.cancelSleepTimer()
        view?.resetSnoozeState()
    }

    // endregion

    // region bookmarks

    fun onBookmarkClicked() {
        // Needs a loaded book, the current chapter and the position. Any missing value aborts
        // without a message.
        val book = audioBook ?: return
        val chapter = controls?.getCurrentChapter() ?: return
        val position = controls?.getPosition() ?: return
        // Built from the current chapter's file number and the position. The id is generated from
        // the product id and the position, and the whole-book position is taken from the book.
        val bookmark = BookmarkModel(
            book.productId,
            BookmarkModel.BookmarkIdGenerator.generateForPlayer(book.productId, position.toInt()),
            MediaFormat.AUDIOBOOK,
            System.currentTimeMillis(),
            chapter.fileNumber,
            book.getGlobalPosition(position, chapter.fileNumber),
            book.totalAudiobookTime
        ).apply {
            currentChapterPosition = position
            currentChapterTitle = chapter.chapterTitle
            updateStateInfoText()
        }
        // The service and the screen learn of the bookmark only after it is saved. A failed save
        // shows a generic error.
        subscribe(bookmarksInteractor.saveBookmark(book.bookModel, bookmark), {
            controls?.addBookmark(bookmark)
            view?.activateBookmarkIcon()
            view?.showBookmarkActionSnackbar(book.productId, bookmark.bookmarkId)
        }, { view?.showGenericErrorMessage() })
    }

    fun onBookmarkSnackbarActionClicked(productId: String, bookmarkId: String) {
        view?.openAddNote(productId, bookmarkId)
    }

    fun onNoteAdded(bookmark: BookmarkModel?) {
        bookmark?.let { view?.showBookmarkAddedMessage() }
    }

    fun onBookmarkSelected(bookmark: BookmarkModel) {
        val chapters = audioBook?.chapters ?: return
        // The chapter is found by file number. No match gives -1, which becomes the first chapter.
        val index = chapters.indexOfFirst { it.fileNumber == bookmark.currentChapterNumber }.coerceAtLeast(0)
        controls?.seekToChapter(index, bookmark.currentChapterPosition, false)
    }

    // endregion

    // region menu and toolbar

    fun onMoreMenuClicked() {
        val book = audioBook ?: return
        // The current chapter is passed 1-based, and as 1 before any progress arrives.
        view?.displayMenu(book, true, book.chapters.size, false, false, 0, (lastProgress?.getChapterIndex() ?: 0) + 1)
    }

    fun onMenuOptionSelected(optionId: String, currentChapter: Int) {
        val book = audioBook ?: return
        when (optionId) {
            // Options are matched against strings from resources. Any other id opens chapter
            // downloads.
            resourceProvider.getString(R.string.r5) -> view?.openAudiobookSettings(book.productId)
            resourceProvider.getString(R.string.s5) -> view?.openRateTheAudiobook(book.productId)
            resourceProvider.getString(R.string.w1) -> view?.openBookmarkList(book)
            else -> view?.openDownloadChapters(book)
        }
    }

    fun onShareMenuClicked() {
        val book = audioBook ?: return
        subscribe(shareProductUseCase.share(book.bookModel, ShareScreen.PLAYER))
    }

    fun onCarModeIconClicked() {
        val book = audioBook ?: return
        val progress = lastProgress
        // Starts from the last known chapter duration, position and play state, using zeros before
        // any progress arrives.
        view?.showCarModeDialog(
            CarModeInitialStateModel(
                book.productId,
                book.bookModel.cover,
                0,
                progress?.getChapterDuration() ?: 0L,
                progress?.getChapterPosition() ?: 0L,
                controls?.isPlaying() == true
            )
        )
    }

    fun onBluetoothIconClicked() {
        // Shows the permission dialog first when the dialog use case asks for it; otherwise opens
        // the Bluetooth settings.
        if (bluetoothPermissionDialogUseCase.shouldShowDialog()) view?.showBluetoothPermissionDialog() else view?.openBluetoothSettings()
    }

    fun onBluetoothPermissionMissing() = Unit

    fun onBluetoothPermissionConfirmed() {
        view?.requestBluetoothPermission()
    }

    fun onBluetoothPermissionCancelled() = Unit

    fun updateBluetoothHeadsetState(isConnected: Boolean) {
        view?.setBluetoothHeadsetConnected(isConnected)
    }

    fun onDeviceLimitReachedResult(isDeviceRemoved: Boolean, message: String?) {
        // Cleared first, so the screen can open again. A removed device triggers a reload, and any
        // message is shown either way.
        deviceLimitScreenOpened = false
        if (isDeviceRemoved) onRetryClicked()
        message?.let { view?.showError(it) }
    }

    fun onIdleUserContinue() {
        view?.dismissIdleUserPrompt()
        controls?.play()
    }

    fun onIdleUserStop() {
        view?.dismissIdleUserPrompt()
        controls?.pause()
    }

    fun onBuySubscriptionConfirmed(productId: String) {
        view?.openSubscriptions()
    }

    fun onHowToTrySubscriptionClicked(model: LandingPageProductModel) {
        view?.openLandingPage(model)
    }

    fun onBookFinished() {
        // Nothing opens without a loaded book.
        audioBook?.let { view?.openBookFinished(it.productId) }
    }

    // endregion
}
