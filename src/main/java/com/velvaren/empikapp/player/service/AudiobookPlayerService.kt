/*
 * Runs audiobook playback as a media browser service whose state lives in the presenter. onCreate
 * first gives the presenter the manager and a stop callback, then builds the media session,
 * connects it and the playback notification to the manager's forwarding player, and registers the
 * headset receiver; onDestroy undoes these steps in reverse order and closes the Koin scope last.
 * The notification listener moves the service into and out of the foreground as the playback
 * notification becomes ongoing or not, and a dismissal by the user stops the service. Browser
 * requests such as Android Auto's are answered asynchronously by the presenter's media browser
 * interactor.
 */
package com.velvaren.empikapp.player.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.player.androidAuto.createSkipActionProviders
import com.velvaren.empikapp.player.data.SnoozeData
import com.velvaren.empikapp.player.manager.AudiobookPlayerManager
import com.velvaren.empikapp.player.receiver.HeadsetPluginReceiver
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

/**
 * Plays audiobooks in the background: holds the player of [AudiobookPlayerManager], the media
 * session (notification, headset, Android Auto, Wear) and the playback notification. Screens bind
 * to it and drive it through [AudiobookPlayerServiceExternalControls]; the logic sits in
 * [AudiobookPlayerServicePresenter].
 */
class AudiobookPlayerService : MediaBrowserServiceCompat(), KoinScopeComponent,
    AudiobookPlayerServiceExternalControls {

    /**
     * Created on first access; inject resolves the members below from this scope, and closeScope
     * in onDestroy ends it.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * The presenter and the manager are lazy, so they are first resolved in onCreate.
     */
    private val presenter: AudiobookPlayerServicePresenter by inject()
    private val audiobookPlayerManager: AudiobookPlayerManager by inject()
    private val metadataProvider: AudiobookMetadataProvider by inject()

    /**
     * Both are assigned in onCreate, and onDestroy assumes onCreate has run.
     */
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    /**
     * Nullable so that onDestroy can detach it from the player and drop it.
     */
    private var notificationManager: VelvarenPlayerNotificationManager? = null
    /**
     * Tracks whether startForeground has been called, so notification updates do not start or stop
     * the foreground state again.
     */
    private var isForeground = false

    /**
     * Pauses through the presenter rather than the manager, so the presenter's progress saving and
     * events follow the pause.
     */
    private val headsetPluginReceiver = HeadsetPluginReceiver { presenter.pause() }

    override fun onCreate() {
        super.onCreate()
        // The presenter needs the manager before the session or the notification reads the player;
        // stopSelf is passed so that the presenter's release can end the service.
        presenter.onCreate(audiobookPlayerManager, metadataProvider) { stopSelf() }
        // The session activity opens the app's launch screen, and isActive lets controllers and
        // media buttons reach the session.
        mediaSession = MediaSessionCompat(this, TAG).apply {
            setSessionActivity(contentIntent())
            isActive = true
        }
        // The browser service needs the session token before it can answer browser connections.
        sessionToken = mediaSession.sessionToken
        // Play-from-id and play-from-search requests are routed to the presenter, and the two
        // custom actions skip backward and forward with the presenter's skip lengths.
        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            setPlayer(audiobookPlayerManager.player)
            setMediaMetadataProvider(metadataProvider)
            setPlaybackPreparer(PlayerPlaybackPreparer(presenter::onPlayFromMediaId, presenter::onPlayFromSearch))
            setCustomActionProviders(*createSkipActionProviders(presenter::skipBackward, presenter::skipForward))
        }
        // NOTIFICATION_ID is also the id that the listener passes to startForeground.
        notificationManager = VelvarenPlayerNotificationManager(
            this,
            getString(R.string.W5),
            NOTIFICATION_ID,
            DescriptionAdapter(),
            NotificationListener()
        ).apply {
            // Linking the notification to the session ties its media controls to the same session
            // that headsets and car displays use.
            setMediaSessionToken(mediaSession.sessionToken)
            setPlayer(audiobookPlayerManager.player)
        }
        // The overload that takes an export flag exists only from API 33; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(headsetPluginReceiver, HeadsetPluginReceiver.actionFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(headsetPluginReceiver, HeadsetPluginReceiver.actionFilter)
        }
    }

    /**
     * Media browsers (Android Auto) get the browser binder; the app's screens get the controls.
     */
    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == SERVICE_INTERFACE) super.onBind(intent) else AudiobookPlayerServiceBinder(this)

    /**
     * Every client gets the same root with no extras; onLoadChildren builds the top-level items
     * when asked for ROOT_ID.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot(ROOT_ID, null)

    /**
     * detach lets the result be sent later from a callback; sendResult can throw, for example when
     * a result is sent twice, and runCatching drops that exception.
     */
    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.detach()
        val interactor = presenter.getMediaBrowserInteractor()
        // The interactor's login state is set up before it builds any item.
        interactor.initLoginState()
        val send: (List<MediaBrowserCompat.MediaItem>) -> Unit = { runCatching { result.sendResult(it.toMutableList()) } }
        // ROOT_ID gets the main items, and any other id is passed on as a dynamic parent.
        if (parentId == ROOT_ID) interactor.buildMainMediaItems(send) else interactor.buildDynamicItems(parentId, send)
    }

    /**
     * Searches only the library, with the same detach and runCatching pattern as onLoadChildren.
     */
    override fun onSearch(query: String, extras: Bundle?, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.detach()
        presenter.getMediaBrowserInteractor().searchInLibrary(query) { runCatching { result.sendResult(it.toMutableList()) } }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // When the app is swiped away, the service stops only if nothing is playing; a null
        // isPlaying, meaning there is no manager, counts as not playing.
        if (presenter.isPlaying() != true) stopSelf()
    }

    /**
     * The receiver goes first so no pause request arrives during teardown; the notification and
     * the connector are detached before the session is released; the presenter then saves progress
     * and releases the player; the scope closes last because every injected object came from it.
     */
    override fun onDestroy() {
        unregisterReceiver(headsetPluginReceiver)
        notificationManager?.setPlayer(null)
        notificationManager = null
        mediaSessionConnector.setPlayer(null)
        mediaSession.release()
        presenter.onDestroy()
        super.onDestroy()
        closeScope()
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means this call reuses the same PendingIntent each
     * time.
     */
    private fun contentIntent(): PendingIntent = PendingIntent.getActivity(
        this, 0, packageManager.getLaunchIntentForPackage(packageName), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /**
     * Title is the current chapter's title and the text is the book title; returning null for the
     * large icon without using the callback means the notification has no cover image.
     */
    private inner class DescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun getCurrentContentTitle(player: Player): CharSequence =
            presenter.getCurrentChapter()?.chapterTitle.orEmpty()

        override fun getCurrentContentText(player: Player): CharSequence? =
            presenter.getCurrentAudioBook()?.bookModel?.title

        override fun createCurrentContentIntent(player: Player): PendingIntent = contentIntent()

        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? = null
    }

    private inner class NotificationListener : PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            notification.resetNotificationNumber()
            // The first ongoing notification also starts the service through an intent, so it
            // keeps running after bound screens unbind, and then makes it a foreground service
            // with that notification.
            if (ongoing && !isForeground) {
                ContextCompat.startForegroundService(
                    this@AudiobookPlayerService, Intent(this@AudiobookPlayerService, AudiobookPlayerService::class.java)
                )
                startForeground(notificationId, notification)
                isForeground = true
            } else if (!ongoing && isForeground) {
                // DETACH leaves the notification visible while playback is paused, so the user can
                // resume from it or dismiss it.
                stopForeground(STOP_FOREGROUND_DETACH)
                isForeground = false
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            // Only a dismissal by the user stops the service; a cancellation made by code does
            // not.
            if (dismissedByUser) stopSelf()
        }
    }

    // region AudiobookPlayerServiceExternalControls: the presenter answers

    override fun getAudioBook(): AudioBook = presenter.getAudioBook()
    override fun getCurrentAudioBook(): AudioBook? = presenter.getCurrentAudioBook()
    override fun setPlaylist(playlist: List<AudioBook>) = presenter.setPlaylist(playlist)
    override fun isSnoozed(): Boolean? = presenter.isSnoozed()
    override fun isPlaying(): Boolean? = presenter.isPlaying()
    override fun seekTo(newPositionMs: Long, fromOutside: Boolean, clearPlaylist: Boolean) =
        presenter.seekTo(newPositionMs, fromOutside, clearPlaylist)
    override fun addBookmark(bookmark: BookmarkModel) = presenter.addBookmark(bookmark)
    override fun getBookmarks(): List<BookmarkModel> = presenter.getBookmarks()
    override fun seekToChapter(chapterIndex: Int, startFromOffsetMs: Long, clearPlaylist: Boolean) =
        presenter.seekToChapter(chapterIndex, startFromOffsetMs, clearPlaylist)
    override fun getPlaybackSpeed(): AudioBookPlaybackSpeed = presenter.getPlaybackSpeed()
    override fun getCurrentChapter(): ChapterModel? = presenter.getCurrentChapter()
    override fun fastForward() = presenter.fastForward()
    override fun rewind() = presenter.rewind()
    override fun skipForward() = presenter.skipForward()
    override fun skipBackward() = presenter.skipBackward()
    override fun startSnooze(snoozeData: SnoozeData) = presenter.startSnooze(snoozeData)
    override fun cancelSleepTimer() = presenter.cancelSleepTimer()
    override fun play() = presenter.play()
    override fun pause() = presenter.pause()
    override fun stop() = presenter.stop()
    override fun getPosition(): Long = presenter.getPosition()
    /**
     * Pauses and then stops this service through the callback given to the presenter in onCreate.
     */
    override fun release() = presenter.release()
    /**
     * Null once the presenter has been destroyed.
     */
    override fun getPlayerManager(): AudiobookPlayerManager? = presenter.getPlayerManager()

    // endregion

    companion object {
        // Used as the media session tag.
        private const val TAG = "AudiobookPlayerService"
        // The only parent id for which onLoadChildren builds the main items.
        private const val ROOT_ID = "root"
        // The id under which the playback notification is posted and used for the foreground
        // service.
        private const val NOTIFICATION_ID = 1001
    }
}
