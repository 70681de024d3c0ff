/*
 * Forwards seek and play/pause requests to a Player and fires optional callbacks set through the
 * setters; both dispatch methods return true.
 */
package com.velvaren.empikapp.player.service

import com.velvaren.empikapp.extension.log
import com.google.android.exoplayer2.Player

class AudiobookControlDispatcher(
    fastForwardIncrementMs: Long,
    rewindIncrementMs: Long
) {

    private var onPauseCallback: (() -> Unit)? = null
    private var onPlayCallback: (() -> Unit)? = null
    private var onSeekCallback: (() -> Unit)? = null

    fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
        log("dispatcher dispatch seek to, window index: $windowIndex, position: $positionMs")
        // Runs before the seek is issued to the player.
        onSeekCallback?.invoke()
        // seekTo returns Unit, so let maps it to true.
        return player.seekTo(windowIndex, positionMs).let { true }
    }

    fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
        // The player is updated first, so the callbacks below run only after this call returns.
        val superResult = player.setPlayWhenReady(playWhenReady).let { true }
        log("dispatcher dispatch set play when ready, play when ready: $playWhenReady")
        // false fires the pause callback and true fires the play callback; a null callback is
        // skipped.
        if (!playWhenReady) {
            onPauseCallback?.invoke()
        } else {
            onPlayCallback?.invoke()
        }
        return superResult
    }

    /**
     * Each setter replaces the earlier callback, and passing null clears it.
     */
    fun setOnPauseCallback(onPauseCallback: (() -> Unit)?) {
        this.onPauseCallback = onPauseCallback
    }

    fun setOnPlayCallback(onPlayCallback: (() -> Unit)?) {
        this.onPlayCallback = onPlayCallback
    }

    fun setOnSeekCallback(onSeekCallback: (() -> Unit)?) {
        this.onSeekCallback = onSeekCallback
    }
}
