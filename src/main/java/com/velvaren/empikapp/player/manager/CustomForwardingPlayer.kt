/*
 * Wraps a player so that transport commands, mostly from the media notification, do the underlying
 * action and then fire optional listener lambdas. Seeking forward and back uses configurable
 * increments and keeps the target within 0 to duration. The upper bound is skipped when the
 * duration is unknown. Both skip methods go through the overridden seekTo, so the
 * notification-seek listener also fires for button skips.
 */
package com.velvaren.empikapp.player.manager

import com.velvaren.empikapp.extension.logMessage
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import kotlin.math.max
import kotlin.math.min

class CustomForwardingPlayer(private val player: Player) : ForwardingPlayer(player) {

    private var onPreviousClicked: (() -> Unit)? = null
    private var onNextClicked: (() -> Unit)? = null
    private var onPlayClicked: (() -> Unit)? = null
    private var onPauseClicked: (() -> Unit)? = null
    private var onNotificationSeek: (() -> Unit)? = null

    /**
     * The values are in milliseconds, so these defaults mean 30 ms until setSeekIncrements
     * replaces them.
     */
    private var seekForwardMs = 30L
    private var seekBackMs = 30L

    /**
     * True once the position has reached the player's max-seek-to-previous threshold, which is
     * where seekToPrevious restarts the current item instead of moving back to the previous one.
     */
    private fun isPositionAtStart() = currentPosition >= maxSeekToPreviousPosition

    fun setOnPreviousClickedListener(listener: (() -> Unit)?) {
        onPreviousClicked = listener
    }

    fun setOnNextClickedListener(listener: (() -> Unit)?) {
        onNextClicked = listener
    }

    fun setOnPlayClickedListener(listener: (() -> Unit)?) {
        onPlayClicked = listener
    }

    fun setOnPauseClickedListener(listener: (() -> Unit)?) {
        onPauseClicked = listener
    }

    fun setOnNotificationSeekListener(listener: (() -> Unit)?) {
        onNotificationSeek = listener
    }

    fun setSeekIncrements(forwardMs: Long, backMs: Long) {
        seekForwardMs = forwardMs
        seekBackMs = backMs
    }

    override fun seekToPrevious() {
        // The position is read before super.seekToPrevious, because the seek changes it.
        val isAtStart = isPositionAtStart()
        logMessage("previous clicked on notification, seek to start position: $isAtStart")
        // The listener fires only when the seek will go back an item. For example, with a
        // threshold of 3000 and a position of 1000, it fires; at a position of 5000 the item
        // restarts and it does not.
        if (!isAtStart) onPreviousClicked?.invoke()
        super.seekToPrevious()
    }

    override fun seekToNext() {
        // Unlike previous, this runs the listener after the seek has been applied.
        super.seekToNext()
        logMessage("next clicked on notification")
        onNextClicked?.invoke()
    }

    override fun play() {
        super.play()
        logMessage("play clicked on notification")
        onPlayClicked?.invoke()
    }

    override fun pause() {
        super.pause()
        logMessage("pause clicked on notification")
        onPauseClicked?.invoke()
    }

    /** Jump X seconds forward from current position on notification buttons */
    override fun getSeekForwardIncrement() = seekForwardMs

    override fun seekForward() {
        // Example: a position of 50000 plus 30000 gives 80000, which the code clamps to a duration
        // of 60000.
        val seekPosition = currentPosition + seekForwardMs
        seekTo(
            max(
                duration
                    .takeIf { it != C.TIME_UNSET }
                    ?.let { min(seekPosition, it) } ?: seekPosition,
                0L
            )
        )
    }

    /** Jump X seconds backwards from current position on notification buttons */
    override fun getSeekBackIncrement() = seekBackMs

    override fun seekBack() {
        // Example: a position of 10000 minus 30000 gives -20000, which max raises to 0.
        val newPosition = currentPosition - seekBackMs
        seekTo(
            max(
                duration
                    .takeIf { it != C.TIME_UNSET }
                    ?.let { min(newPosition, it) } ?: newPosition,
                0L
            )
        )
    }

    /** Seek to requested time when user interacts with notification seekbar */
    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        logMessage("notification seekbar seek to $positionMs")
        // The listener runs before the seek takes effect.
        onNotificationSeek?.invoke()
        super.seekTo(mediaItemIndex, positionMs)
    }

    /** Seek to requested time when user interacts with notification buttons */
    override fun seekTo(positionMs: Long) {
        logMessage("notification button seek to $positionMs")
        onNotificationSeek?.invoke()
        super.seekTo(positionMs)
    }
}
