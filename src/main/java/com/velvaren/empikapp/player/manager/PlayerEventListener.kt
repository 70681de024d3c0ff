/*
 * Receives ExoPlayer Player.Listener events, logs them, and passes most of them to registered
 * PlayerEventListenerCallback objects through notifyCallbacks. Playing and paused changes always
 * go to AudioBookPlayerNotifier, but they reach the callbacks only after
 * setPlayingNotifyEnabled(true) is called. Playback errors are first reduced to an
 * OnErrorListener.ErrorType by mapErrorType and are reported as fatal. Media item transitions are
 * passed on only for automatic or seek reasons, and timeline changes pass on just the window
 * count.
 */
package com.velvaren.empikapp.player.manager

import androidx.compose.runtime.internal.StabilityInferred
import com.velvaren.empikapp.extension.logError
import com.velvaren.empikapp.extension.logMessage
import com.velvaren.empikapp.player.listener.OnErrorListener
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.player.service.PlayerEvent
import com.velvaren.empikapp.util.toPlaybackStateName
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.net.UnknownHostException
import timber.log.Timber

@StabilityInferred(parameters = 0)
class PlayerEventListener(
    private val audioBookPlayerNotifier: AudioBookPlayerNotifier
) : Player.Listener {

    companion object {}

    /**
     * Callbacks are kept in registration order, and addCallback stores each one at most once.
     */
    private val callbacks = ArrayList<PlayerEventListenerCallback>()

    /**
     * Starts false, so callbacks miss isPlaying changes until setPlayingNotifyEnabled(true) is
     * called; the notifier is updated either way.
     */
    private var playingNotifyEnabled = false

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        logMessage("Player state changed to: ${playbackState.toPlaybackStateName()}")

        notifyCallbacks { onPlayerStateChanged(playbackState) }
    }

    /**
     * The checks run in order and the first match wins. An UnknownHostException two levels down
     * gives NO_INTERNET. An unrecognized format, or an HTTP source failure that is not a bad
     * response code, gives CHAPTERS_EXPIRED. A file source failure gives FILE_NOT_FOUND, and a bad
     * response code gives NO_RESOURCE_ERROR. For example, an HTTP 404 raises
     * InvalidResponseCodeException, a subclass of HttpDataSourceException. The exclusion makes it
     * skip the second branch, so it ends up as NO_RESOURCE_ERROR.
     */
    private fun mapErrorType(exception: PlaybackException): OnErrorListener.ErrorType {

        return if (exception.cause?.cause is UnknownHostException) {
            OnErrorListener.ErrorType.NO_INTERNET
        } else if (exception.cause is UnrecognizedInputFormatException || (exception.cause is HttpDataSource.HttpDataSourceException && exception.cause !is HttpDataSource.InvalidResponseCodeException)) {
            OnErrorListener.ErrorType.CHAPTERS_EXPIRED
        } else if (exception.cause is FileDataSource.FileDataSourceException) {
            OnErrorListener.ErrorType.FILE_NOT_FOUND
        } else if (exception.cause is HttpDataSource.InvalidResponseCodeException) {
            OnErrorListener.ErrorType.NO_RESOURCE_ERROR
        } else {
            // With no cause the text is empty, so the search below cannot match and the result is
            // RENDERING_ERROR.
            val exceptionCauseMessage = exception.cause?.toString() ?: ""
            if (exceptionCauseMessage.contains("Searched too many bytes")) {
                OnErrorListener.ErrorType.SEARCHED_TOO_MANY_BYTES_SOURCE_ERROR
            } else {
                OnErrorListener.ErrorType.RENDERING_ERROR
            }
        }
    }


    override fun onPlayerError(error: PlaybackException) {
        logError("ON PLAYER ERROR $error (message: ${error.message}, cause: ${error.cause}, code: ${error.errorCode}, codename: ${error.errorCodeName})")
        val type = mapErrorType(error)
        logError("error mapped to $type")
        // Every player error is passed on as fatal, whatever type it maps to.
        notifyCallbacks { onErrorHappened(type, isFatal = true) }
    }


    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val playerEvent = if (isPlaying) {
            PlayerEvent.AudioBookPlaying()
        } else {
            PlayerEvent.AudioBookPaused
        }
        // The notifier gets the new state and a Playing or Paused event on every change, before
        // and apart from the callback flag check.
        audioBookPlayerNotifier.updatePlayingState(isPlaying)
        audioBookPlayerNotifier.notifyPlayerEvent(playerEvent)

        Timber.d("isPlaying $isPlaying")
        if (playingNotifyEnabled) {
            notifyCallbacks { onIsPlayingChanged(isPlaying) }
        }
    }

    fun setPlayingNotifyEnabled(isEnabled: Boolean) {
        this.playingNotifyEnabled = isEnabled
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        notifyCallbacks { onPlaybackSuppressionReasonChanged(playbackSuppressionReason) }
    }

    override fun onPositionDiscontinuity(reason: Int) {
        Timber.d("onPositionDisc $reason")
        notifyCallbacks { onPositionDiscontinuity(reason) }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Playlist changes and other reasons are dropped, and callbacks receive neither the item
        // nor the reason.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO ||
            reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK
        ) {
            notifyCallbacks { onMediaItemTransition() }
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        Timber.d("timeline ${timeline.windowCount} , because $reason")
        // Callbacks get timeline.windowCount, not the reason for the change.
        notifyCallbacks { onTimelineChanged(timeline.windowCount) }
    }

    /**
     * A repeat registration is ignored, checked by equals, so each callback is notified once per
     * event.
     */
    fun addCallback(callback: PlayerEventListenerCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /**
     * Returns whether the callback was registered.
     */
    fun removeCallback(callback: PlayerEventListenerCallback) = callbacks.remove(callback)

    fun clearCallbacks() = callbacks.clear()

    // Runs the action on every registered callback; any failure is only logged.
    private fun notifyCallbacks(function: PlayerEventListenerCallback.() -> Unit) {
        // Each callback runs in its own try over a snapshot of the list, so one failing or
        // self-removing callback does not stop the remaining ones from being notified.
        for (callback in callbacks.toList()) {
            try {
                callback.function()
            } catch (err: Throwable) {
                logError("task on player event listener callback failed with error: $err")
            }
        }
    }
}
