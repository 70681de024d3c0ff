/*
 * Gives empty default implementations of the callback methods, so subclasses override only the
 * events they care about.
 */
package com.velvaren.empikapp.player.manager

import androidx.compose.runtime.internal.StabilityInferred
import com.velvaren.empikapp.player.listener.OnErrorListener

@StabilityInferred(parameters = 0)
abstract class SimplePlayerEventListenerCallback : PlayerEventListenerCallback {
    override fun onPlayerStateChanged(playbackState: Int) {}

    override fun onTimelineChanged(reason: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onMediaItemTransition() {}

    override fun onErrorHappened(errorType: OnErrorListener.ErrorType, isFatal: Boolean) {}

    override fun onError(error: OnErrorListener.ErrorType, isNotified: Boolean) {}
}
