/*
 * Holds the playback state behind the service and reacts to player, remote-control and settings
 * events. The service must call onCreate first, which stores the manager, the metadata provider
 * and the stop callback, registers the player callback and subscribes to remote-control and speed
 * events; onDestroy saves progress, clears the subscriptions and releases the manager. load reads
 * the saved progress and then loads the manager at that chapter and position; while playing, a
 * one-second ticker publishes progress and saves it every tenth tick. One-off asynchronous calls
 * go through observe, which subscribes on the io scheduler, delivers on the main thread and keeps
 * the subscription in compositeDisposable.
 */
package com.velvaren.empikapp.player.service

import com.velvaren.empikapp.downloadmanager.notifier.DownloadManagerNotifier
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.event.LibraryItemUserProgressUpdate
import com.velvaren.empikapp.extension.logError
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.library.BookProgress
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.player.androidAuto.MediaBrowserInteractor
import com.velvaren.empikapp.player.data.SnoozeData
import com.velvaren.empikapp.player.listener.OnErrorListener
import com.velvaren.empikapp.player.manager.AudiobookPlayerManager
import com.velvaren.empikapp.player.manager.CastContextProvider
import com.velvaren.empikapp.player.manager.PlayerEventListener
import com.velvaren.empikapp.player.manager.SimplePlayerEventListenerCallback
import com.velvaren.empikapp.player.usecase.AudioBookUserProgressUseCase
import com.velvaren.empikapp.player.usecase.AudiobookSpeedUseCase
import com.velvaren.empikapp.player.usecase.PlayerPlaybackAnalyticsUseCase
import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.data.AdditionalPlayerData
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryItemInformationSyncUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryProductStatusUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.analytics.subscriptionconsumption.usecase.SubscriptionProductsConsumptionsUseCase
import com.velvaren.empikapp.connectionquality.ConnectionQualityManager
import com.velvaren.empikapp.util.ClickCounterUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.network.NetworkConnectivityObserver
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.util.systempaths.SystemPathsProvider
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.empikapp.ui.common.data.RateAppStoreManager
import com.velvaren.idleuserprompts.IdleUserPromptManager
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.google.android.exoplayer2.Player
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The logic of [AudiobookPlayerService]: loads books into the player, applies speed, skip and
 * volume settings, runs the sleep timer, keeps the progress (locally and on the server) and tells
 * the screens what happens through [AudioBookPlayerNotifier].
 */
internal class AudiobookPlayerServicePresenter(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val wearableCommandsPublishSubject: PublishSubject<String>,
    private val clickCounterUseCase: ClickCounterUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
    private val audioBookUserProgressUseCase: AudioBookUserProgressUseCase,
    private val libraryItemInformationSyncUseCase: LibraryItemInformationSyncUseCase,
    private val resourceProvider: ResourceProvider,
    private val systemPathsProvider: SystemPathsProvider,
    private val skipButtonsSettingsUseCase: SkipButtonsSettingsUseCase,
    private val getPlayerSettingsUseCase: GetPlayerSettingsUseCase,
    private val audiobookProgressNotifier: AudiobookProgressNotifier,
    private val snoozeUseCase: SnoozeUseCase,
    private val libraryItemProgressUpdatePublishSubject: PublishSubject<LibraryItemUserProgressUpdate>,
    private val subscriptionProductsConsumptionsUseCase: SubscriptionProductsConsumptionsUseCase,
    private val playerPlaybackAnalyticsUseCase: PlayerPlaybackAnalyticsUseCase,
    private val remoteConfig: IRemoteConfigProvider,
    private val castContextProvider: CastContextProvider,
    private val mediaBrowserInteractor: MediaBrowserInteractor,
    private val getAudiobookUseCase: GetAudioBookUseCase,
    private val audioBookPlayerNotifier: AudioBookPlayerNotifier,
    private val libraryProductStatusUseCase: LibraryProductStatusUseCase,
    private val libRefreshUseCase: LibraryRefreshUseCase,
    private val audiobookSpeedUseCase: AudiobookSpeedUseCase,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
    private val playerEventListener: PlayerEventListener,
    private val downloadManagerNotifier: DownloadManagerNotifier,
    private val rateAppStoreManager: RateAppStoreManager,
    private val playerServiceRunningNotifier: PlayerServiceRunningNotifier,
    private val userSession: UserSession,
    private val connectionQualityManager: ConnectionQualityManager,
    private val androidServicesProvider: IAndroidServicesProvider,
    private val playQueueUseCase: PlayQueueUseCase,
    private val audiobookSpeedNotifier: AudiobookSpeedNotifier,
    private val idleUserPromptManager: IdleUserPromptManager,
    private val appStatusProvider: IAppStatusProvider,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val networkConnectivityObserver: NetworkConnectivityObserver,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase
) : AudiobookPlayerServiceExternalControls {

    // Null before onCreate and after onDestroy; most methods then return early or do nothing.
    private var manager: AudiobookPlayerManager? = null
    private var metadataProvider: AudiobookMetadataProvider? = null
    // The service's stopSelf; release invokes it.
    private var stopService: (() -> Unit)? = null
    // The loaded book; load compares product ids with it to spot a reload of the same title, and
    // progress publishing and saving return early while it is null.
    private var audioBook: AudioBook? = null
    // Kept so that load can reapply it to the manager after loading a new book.
    private var speed: AudioBookPlaybackSpeed = AudioBookPlaybackSpeed.Normal()
    // The 30 s defaults hold until the skip settings arrive in refreshSkipValues.
    private var skipForwardMs = DEFAULT_SKIP_MS
    private var skipBackwardMs = DEFAULT_SKIP_MS
    // Kept outside compositeDisposable so that a pause can stop the ticker alone.
    private var progressDisposable: Disposable? = null
    // Never reset, so saving counts ticks across play sessions. Example: pause at tick 7, resume,
    // and the next save comes at tick 10, after 3 s of playback.
    private var ticks = 0
    // In memory only, and cleared whenever a different book is loaded.
    private val bookmarks = ArrayList<BookmarkModel>()
    // A one-shot flag that only the next load call reads and resets.
    private var startFromBeginning = false

    // Registered with playerEventListener in onCreate and removed in onDestroy.
    private val playerCallback = object : SimplePlayerEventListenerCallback() {
        override fun onIsPlayingChanged(isPlaying: Boolean) = onPlayingChanged(isPlaying)

        override fun onPlayerStateChanged(playbackState: Int) {
            // READY clears the loading state raised by manager.load when playback was wanted.
            if (playbackState == Player.STATE_READY) audioBookPlayerNotifier.setLoading(false)
            // ENDED comes after the last media item, which is the book's last chapter.
            if (playbackState == Player.STATE_ENDED) onBookFinished()
        }

        override fun onMediaItemTransition() = onChapterChanged()

        override fun onErrorHappened(errorType: OnErrorListener.ErrorType, isFatal: Boolean) {
            logError("player error $errorType")
            analyticsHelper.logPlayerRenderingError(audioBook, getCurrentChapter(), errorType.getMessage())
            // Clears the loading state so that the screens stop showing it after an error.
            audioBookPlayerNotifier.setLoading(false)
        }
    }

    // Must run before any other call; until then manager is null, so load and the controls do
    // nothing.
    fun onCreate(
        manager: AudiobookPlayerManager,
        metadataProvider: AudiobookMetadataProvider,
        stopService: () -> Unit
    ) {
        this.manager = manager
        this.metadataProvider = metadataProvider
        this.stopService = stopService
        playerEventListener.setPlayingNotifyEnabled(true)
        playerEventListener.addCallback(playerCallback)
        // Seeks made from the notification publish the new position at once instead of waiting for
        // the ticker.
        manager.player.setOnNotificationSeekListener { publishProgress() }
        playerServiceRunningNotifier.emitRunning(true)
        // Skip and volume settings are read here and read again when a remote-control event asks
        // for a refresh.
        refreshSkipValues()
        refreshVolumeSettings()
        observe(playerRemoteControlsNotifier.subject, ::onRemoteControlsEvent)
        observe(audiobookSpeedNotifier.observe()) { applySpeed(it) }
    }

    // saveProgress is called first, while manager and audioBook are still set.
    fun onDestroy() {
        saveProgress()
        playerEventListener.removeCallback(playerCallback)
        progressDisposable?.dispose()
        compositeDisposable.clear()
        playerPlaybackAnalyticsUseCase.dispose()
        mediaBrowserInteractor.disposeAll()
        playerServiceRunningNotifier.emitRunning(false)
        audioBookPlayerNotifier.reset()
        manager?.release()
        manager = null
    }

    fun getMediaBrowserInteractor() = mediaBrowserInteractor

    /**
     * Android Auto or the media session asked for a product by id: it is loaded and played.
     */
    fun onPlayFromMediaId(productId: String) {
        // A book requested by media id always starts playing once loaded.
        observe(getAudiobookUseCase.getAudioBook(productId)) { load(it, null, playWhenReady = true) }
    }

    // Only the first library match is played; no match plays nothing.
    fun onPlayFromSearch(query: String) {
        mediaBrowserInteractor.searchInLibrary(query) { items ->
            items.firstOrNull()?.mediaId?.let(::onPlayFromMediaId)
        }
    }

    /**
     * Loads the book at its saved chapter and position, or at the bookmark of [additionalPlayerData].
     * The book already loaded is only announced again.
     */
    fun load(book: AudioBook, additionalPlayerData: AdditionalPlayerData?, playWhenReady: Boolean) {
        // The flag is read and reset before any early return, so it affects this call only.
        val fromStart = startFromBeginning.also { startFromBeginning = false }
        val manager = manager ?: return
        val bookmark = additionalPlayerData?.bookmarkModel
        // For the same book with chapters already loaded the player is not reloaded: it only jumps
        // to the bookmark, if one is given, and announces the book again.
        if (audioBook?.productId == book.productId && manager.chapters.isNotEmpty()) {
            // A bookmark stores a chapter file number, which chapterIndexOf turns into a playlist
            // index.
            bookmark?.let { seekToChapter(chapterIndexOf(it.currentChapterNumber), it.currentChapterPosition, false) }
            audioBookPlayerNotifier.postEvent(PlayerEvent.AudioBookChanged(book, additionalPlayerData))
            return
        }
        // Saves the previous book's position before audioBook is replaced.
        saveProgress()
        audioBook = book
        bookmarks.clear()
        metadataProvider?.setAudioBook(book)
        observe(recentlyReadBooksUseCase.addToRecentlyRead(book.bookModel)) {}
        // The chapter comes from the bookmark if one is given, otherwise from the saved progress,
        // and fromStart overrides both. Example: a bookmark at file number 4 and 60 000 ms wins
        // over saved progress in file number 2.
        observe(audioBookUserProgressUseCase.getCurrentProgress(book)) { progress ->
            val chapterIndex = if (fromStart) 0 else chapterIndexOf(bookmark?.currentChapterNumber ?: progress.audiobookCurrentChapterNumber)
            val position = if (fromStart) 0L else bookmark?.currentChapterPosition ?: progress.audiobookCurrentChapterProgress
            // The manager is loaded paused and play() is then called, so the streaming-rule check
            // in play applies here too.
            manager.load(book, chapterIndex, position, false)
            if (playWhenReady) play()
            manager.setSpeed(speed)
            audioBookPlayerNotifier.postEvent(PlayerEvent.AudioBookChanged(book, additionalPlayerData))
            publishProgress()
        }
        // The book's own speed may arrive before or after the progress; applySpeed stores it
        // either way, so the call to setSpeed after load uses whichever value came last.
        observe(audiobookSpeedUseCase.getPlaybackSpeed(book.productId)) { applySpeed(it) }
    }

    // Maps a chapter file number to its index, and an unknown number or no book gives 0. Example:
    // file numbers 1, 2 and 3 with fileNumber 3 give 2; fileNumber 7 gives 0.
    private fun chapterIndexOf(fileNumber: Int): Int =
        audioBook?.chapters?.indexOfFirst { it.fileNumber == fileNumber }?.coerceAtLeast(0) ?: 0

    // The speed is stored even without a manager, so the next load applies it.
    private fun applySpeed(playbackSpeed: AudioBookPlaybackSpeed) {
        speed = playbackSpeed
        manager?.setSpeed(playbackSpeed)
    }

    // Settings come in seconds and are stored in milliseconds, so 15 becomes 15 000; the event
    // still carries the seconds.
    private fun refreshSkipValues() {
        observe(skipButtonsSettingsUseCase.getSkipButtonsSettings()) { settings ->
            skipForwardMs = TimeUnit.SECONDS.toMillis(settings.skipForward.toLong())
            skipBackwardMs = TimeUnit.SECONDS.toMillis(settings.skipBackwards.toLong())
            manager?.setSkipIncrements(skipForwardMs, skipBackwardMs)
            audioBookPlayerNotifier.postEvent(PlayerEvent.SkipValuesUpdated(settings.skipForward, settings.skipBackwards))
        }
    }

    private fun refreshVolumeSettings() {
        // The gain, null included, is passed to the manager, and nothing happens while the manager
        // is null.
        observe(getPlayerSettingsUseCase.getVolumeGainDeferred()) { manager?.setVolumeGain(it) }
    }

    private fun onRemoteControlsEvent(event: PlayerRemoteControlsEvent) {
        when (event) {
            PlayerRemoteControlsEvent.PauseRequested -> pause()
            PlayerRemoteControlsEvent.PlayRequested -> play()
            PlayerRemoteControlsEvent.RewindRequested -> skipBackward()
            // StopRequested pauses playback and stops the service through release.
            PlayerRemoteControlsEvent.StopRequested -> release()
            PlayerRemoteControlsEvent.EndSnoozeRequested -> endSnooze()
            PlayerRemoteControlsEvent.SkipValuesRefreshRequested -> refreshSkipValues()
            PlayerRemoteControlsEvent.VolumeSettingsRefreshRequested -> refreshVolumeSettings()
            // Refreshes the loaded book's data and its metadata without reloading the player.
            PlayerRemoteControlsEvent.AudiobookDataRefreshRequested -> audioBook?.let { book ->
                observe(getAudiobookUseCase.getAudioBook(book.productId)) { audioBook = it; metadataProvider?.setAudioBook(it) }
            }
            is PlayerRemoteControlsEvent.StartAudiobookFromBeginningRequested -> {
                // Clearing audioBook makes the coming load skip the same-book shortcut and reload
                // the player.
                audioBook = null
                // Going through observe with an already completed Completable runs the load later
                // on the main thread rather than inside this call.
                observe(Completable.complete()) {
                    startFromBeginning = true
                    load(event.audioBook, null, playWhenReady = true)
                }
            }
            // Ignored here.
            PlayerRemoteControlsEvent.PlayerReinitializationRequested -> Unit
        }
    }

    // Cancels the timer, pauses playback and tells the screens that the timer has ended.
    private fun endSnooze() {
        snoozeUseCase.cancelSnooze()
        pause()
        audioBookPlayerNotifier.postEvent(PlayerEvent.SnoozeEnded)
    }

    // Ignored without a book; a pause stops the ticker, publishes and saves the position and syncs
    // the library item.
    private fun onPlayingChanged(isPlaying: Boolean) {
        val book = audioBook ?: return
        if (isPlaying) {
            playerPlaybackAnalyticsUseCase.onPlay(book)
            startProgressUpdates()
        } else {
            playerPlaybackAnalyticsUseCase.onPause(book)
            progressDisposable?.dispose()
            publishProgress()
            saveProgress()
            libraryItemInformationSyncUseCase.sync(book.productId)
        }
    }

    private fun startProgressUpdates() {
        // Any earlier ticker is disposed, so only one ticker ever runs.
        progressDisposable?.dispose()
        progressDisposable = Observable.interval(1, TimeUnit.SECONDS, rxAndroidTransformer.mainThreadScheduler)
            .subscribe({
                publishProgress()
                // With SAVE_EVERY_TICKS at 10, progress is saved every tenth tick, which is about
                // every 10 s of playback.
                if (++ticks % SAVE_EVERY_TICKS == 0) saveProgress()
            }, { logError(it) })
    }

    /**
     * The current chapter ended while an end-of-chapter timer waited for it: playback stops at the
     * start of the next chapter.
     */
    private fun onChapterChanged() {
        val manager = manager ?: return
        val snooze = snoozeUseCase.getSnoozeData()
        // Any move into a later chapter, including a manual seek, ends the timer; moving back to
        // an earlier chapter leaves it running.
        if (snooze is SnoozeData.EndOfChapter && manager.getChapterIndex() > snooze.getChapterIndex()) endSnooze()
        audioBookPlayerNotifier.postEvent(PlayerEvent.AudioBookChapterChanged(audioBook?.productId))
        publishProgress()
        saveProgress()
    }

    private fun onBookFinished() {
        val book = audioBook ?: return
        // An end-of-chapter timer also ends when the book ends.
        if (snoozeUseCase.getSnoozeData() is SnoozeData.EndOfChapter) endSnooze()
        saveProgress()
        libraryItemInformationSyncUseCase.sync(book.productId)
        // Picks the queue item right after this book. Example: for queue A, B, C, book B gives C
        // and book C gives none; a book not in the queue makes indexOfFirst return -1, which would
        // pick A, so takeIf drops it.
        observe(playQueueUseCase.getPlayQueueItems().firstElement()) { queue ->
            val next = queue.getOrNull(queue.indexOfFirst { it.productId == book.productId } + 1)
                ?.takeIf { queue.any { item -> item.productId == book.productId } }
            audioBookPlayerNotifier.postEvent(PlayerEvent.AudioBookFinished(book.productId, next != null))
            // The next book is loaded and played like a request by media id.
            next?.let { onPlayFromMediaId(it.productId) }
        }
    }

    // The progress notifier is always updated; the library update needs the current index to be a
    // valid chapter of the book. The percentage uses integer division: a global position of 1 800
    // 000 of 3 600 000 gives 50, and a total of 0 gives 0.
    private fun publishProgress() {
        val manager = manager ?: return
        val book = audioBook ?: return
        val index = manager.getChapterIndex()
        val position = manager.getPosition()
        audiobookProgressNotifier.updateProgress(AudiobookProgress(index, position, manager.getDuration(), book.chapters))
        val chapter = book.chapters.getOrNull(index) ?: return
        val global = book.getGlobalPosition(position, chapter.fileNumber)
        val total = book.totalAudiobookTime
        libraryItemProgressUpdatePublishSubject.onNext(
            LibraryItemUserProgressUpdate(
                productId = book.productId,
                format = MediaFormat.AUDIOBOOK,
                chapterProgress = BookProgress(position, manager.getDuration()),
                fullProgress = BookProgress(global, total),
                fullPercentageProgress = if (total > 0) global * 100 / total else 0
            )
        )
    }

    // Saves the current chapter and position; the result is ignored and errors are only logged by
    // observe.
    private fun saveProgress() {
        val manager = manager ?: return
        val book = audioBook ?: return
        observe(audioBookUserProgressUseCase.createAndSaveCurrentUserProgress(book, getCurrentChapter(), manager.getPosition())) {}
    }

    // Errors are logged and go no further, so one failed call does not end the other
    // subscriptions.
    private fun <T : Any> observe(source: Observable<T>, onNext: (T) -> Unit) {
        compositeDisposable.add(
            source.subscribeOn(rxAndroidTransformer.ioScheduler)
                .observeOn(rxAndroidTransformer.mainThreadScheduler)
                .subscribe(onNext) { logError(it) }
        )
    }

    // An empty Maybe completes without calling onSuccess.
    private fun <T : Any> observe(source: Maybe<T>, onSuccess: (T) -> Unit) = observe(source.toObservable(), onSuccess)

    // Converting to a single Unit makes the callback run once when the Completable completes.
    private fun observe(source: Completable, onComplete: () -> Unit) =
        observe(source.toSingleDefault(Unit).toObservable()) { onComplete() }

    // region AudiobookPlayerServiceExternalControls

    override fun getAudioBook(): AudioBook = audioBook ?: throw IllegalStateException("No audiobook loaded")

    override fun getCurrentAudioBook(): AudioBook? = audioBook

    // Only the first book of the playlist is loaded, and it stays paused.
    override fun setPlaylist(playlist: List<AudioBook>) {
        playlist.firstOrNull()?.let { load(it, null, playWhenReady = false) }
    }

    override fun isSnoozed(): Boolean? = snoozeUseCase.isSnoozed()

    // Null when there is no manager.
    override fun isPlaying(): Boolean? = manager?.isPlaying()

    override fun seekTo(newPositionMs: Long, fromOutside: Boolean, clearPlaylist: Boolean) {
        // Seeks within the current chapter; the manager ignores the seek while it has no chapters.
        manager?.let { it.seekTo(it.getChapterIndex(), newPositionMs) }
        publishProgress()
    }

    override fun addBookmark(bookmark: BookmarkModel) {
        // Bookmarks added here are dropped when another book is loaded.
        bookmarks.add(bookmark)
    }

    override fun getBookmarks(): List<BookmarkModel> = bookmarks

    override fun seekToChapter(chapterIndex: Int, startFromOffsetMs: Long, clearPlaylist: Boolean) {
        manager?.seekTo(chapterIndex, startFromOffsetMs)
        publishProgress()
    }

    override fun getPlaybackSpeed(): AudioBookPlaybackSpeed = speed

    // Null without a manager or a book, or when the player's index is outside the book's chapters.
    override fun getCurrentChapter(): ChapterModel? = manager?.let { audioBook?.chapters?.getOrNull(it.getChapterIndex()) }

    // Fast forward and rewind use the same skip lengths as the skip buttons.
    override fun fastForward() = skipForward()

    override fun rewind() = skipBackward()

    override fun skipForward() {
        // seekBy can move into the neighbouring chapter when the skip crosses a chapter boundary.
        manager?.seekBy(skipForwardMs)
        publishProgress()
    }

    override fun skipBackward() {
        manager?.seekBy(-skipBackwardMs)
        publishProgress()
    }

    override fun startSnooze(snoozeData: SnoozeData) = snoozeUseCase.startSnooze(snoozeData)

    override fun cancelSleepTimer() = snoozeUseCase.cancelSnooze()

    /**
     * A title that would stream against the Wi-Fi only setting is not played: the screens ask the
     * user before they call this.
     */
    override fun play() {
        val productId = audioBook?.productId ?: return
        // The check is asynchronous: manager.play runs later on the main thread, and only after
        // the check emits false.
        observe(checkDownloadSettingsUseCase.isStreamingRuleViolated(productId)) { violated -> if (!violated) manager?.play() }
    }

    override fun pause() {
        manager?.pause()
    }

    override fun stop() {
        manager?.stop()
    }

    override fun getPosition(): Long = manager?.getPosition() ?: 0L

    override fun release() {
        // Pauses first, so the pause events save progress before the service is asked to stop.
        pause()
        stopService?.invoke()
    }

    override fun getPlayerManager(): AudiobookPlayerManager? = manager

    // endregion

    private companion object {
        /**
         * 30 000 ms, which is 30 s.
         */
        const val DEFAULT_SKIP_MS = 30_000L
        /**
         * Ten one-second ticks between saves.
         */
        const val SAVE_EVERY_TICKS = 10
    }
}
