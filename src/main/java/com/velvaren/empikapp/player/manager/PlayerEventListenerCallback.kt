/*
 * Declares the events PlayerEventListener forwards, already reduced to plain values, together with
 * error reporting inherited from OnErrorListener.
 */
package com.velvaren.empikapp.player.manager

import com.velvaren.empikapp.player.listener.OnErrorListener

interface PlayerEventListenerCallback : OnErrorListener {

    fun onPlayerStateChanged(playbackState: Int)

    fun onTimelineChanged(reason: Int)

    fun onIsPlayingChanged(isPlaying: Boolean)

    fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int)

    fun onPositionDiscontinuity(reason: Int)

    fun onMediaItemTransition()

    fun onErrorHappened(errorType: OnErrorListener.ErrorType, isFatal: Boolean)
}
