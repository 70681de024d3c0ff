/*
 * Extends ExoPlayer's PlayerNotificationManager with the app's icons and its own action layout.
 * getActions takes the base action list, and when that list has three entries and no seek actions
 * it inserts rewind and fast-forward around the middle one. If that step throws, the base list is
 * used unchanged. getActionIndicesForCompactView then picks rewind, then pause or play depending
 * on whether playback is active, then fast-forward for the collapsed notification.
 */
package com.velvaren.empikapp.player.service

import android.content.Context
import com.velvaren.empikapp.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class VelvarenPlayerNotificationManager(
    context: Context,
    channelId: String,
    notificationId: Int,
    mediaDescriptionAdapter: PlayerNotificationManager.MediaDescriptionAdapter,
    notificationListener: PlayerNotificationManager.NotificationListener?
) : PlayerNotificationManager(
    context,
    channelId,
    notificationId,
    mediaDescriptionAdapter,
    notificationListener,
    null,
    R.mipmap.ic_launcher_round,
    R.drawable.ic_notification_play,
    R.drawable.ic_notification_pause,
    R.drawable.ic_notification_stop,
    R.drawable.ic_notification_rewind,
    R.drawable.ic_notification_fast_forward,
    R.drawable.ic_notification_previous,
    R.drawable.ic_notification_next,
    null
) {
    private fun ensureSeekActions(actions: MutableList<String>): MutableList<String> {
        // With exactly three actions and no seek actions, put rewind and
        // fast-forward around the second action.
        if (actions.size == 3 &&
            !actions.contains("com.google.android.exoplayer.rewind") &&
            !actions.contains("com.google.android.exoplayer.ffwd")
        ) {
            // This changes the given list in place. For example, [previous, play, next] becomes
            // [previous, rewind, play, next] after this insert, and the insert at index 3 then
            // gives [previous, rewind, play, ffwd, next].
            actions.add(1, "com.google.android.exoplayer.rewind")
            actions.add(3, "com.google.android.exoplayer.ffwd")
        }
        return actions
    }

    // Playback state 4 is ended, 1 is idle.
    private fun isPlaybackActive(player: Player): Boolean =
        player.playbackState != 4 &&
                player.playbackState != 1 &&
                player.playWhenReady

    override fun getActionIndicesForCompactView(actionNames: MutableList<String>, player: Player): IntArray {
        val pauseIndex = actionNames.indexOf("com.google.android.exoplayer.pause")
        val playIndex = actionNames.indexOf("com.google.android.exoplayer.play")
        val rewindIndex = actionNames.indexOf("com.google.android.exoplayer.rewind")
        val fastForwardIndex = actionNames.indexOf("com.google.android.exoplayer.ffwd")

        // Each of the three checks below adds at most one index, so three slots are enough, and
        // copyOf trims the unused ones.
        val indexOfItem = IntArray(3)
        var index = 0

        if (rewindIndex != -1) {
            indexOfItem[index++] = rewindIndex
        }

        val playbackActive = isPlaybackActive(player)
        // When playback is active but there is no pause action, or inactive with no play action,
        // the middle button is left out. For example, with rewind at 1 and ffwd at 3 the result is
        // [1, 3].
        if (pauseIndex != -1 && playbackActive) {
            indexOfItem[index++] = pauseIndex
        } else if (playIndex != -1 && !playbackActive) {
            indexOfItem[index++] = playIndex
        }

        if (fastForwardIndex != -1) {
            indexOfItem[index++] = fastForwardIndex
        }

        return indexOfItem.copyOf(index)
    }

    /**
     * If the rewrite throws any exception, super.getActions is called again and its list is
     * returned unchanged.
     */
    override fun getActions(player: Player): MutableList<String> = try {
        ensureSeekActions(super.getActions(player)).toMutableList()
    } catch (e: Exception) {
        super.getActions(player)
    }

    companion object {
    }
}
