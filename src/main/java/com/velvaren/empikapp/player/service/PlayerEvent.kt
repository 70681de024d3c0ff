/*
 * Defines the events that describe player state changes: pausing, playing, finishing a book,
 * chapter changes, a queue stopped for lack of internet, a switched book, new skip intervals, an
 * ended snooze, and the idle-user dialog and jingle. Events without data are objects and events
 * with data are data classes.
 */
package com.velvaren.empikapp.player.service

import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.ui.audiobook.data.AdditionalPlayerData

sealed class PlayerEvent {
    object AudioBookPaused : PlayerEvent()
    /**
     * productId defaults to null, so this event can be sent without naming a product.
     */
    data class AudioBookPlaying(val productId: String? = null) : PlayerEvent()
    data class AudioBookFinished(
        val productId: String,
        val isNextQueueItemAvailable: Boolean
    ) : PlayerEvent()

    data class AudioBookChapterChanged(
        val productId: String?
    ) : PlayerEvent()

    object PlayQueueStoppedNoInternet : PlayerEvent()
    data class AudioBookChanged(
        val audioBook: AudioBook,
        val additionalPlayerData: AdditionalPlayerData?
    ) : PlayerEvent()

    data class SkipValuesUpdated(
        val skipForward: Int,
        val skipBackward: Int
    ) : PlayerEvent()

    object SnoozeEnded : PlayerEvent()
    object IdleUserPlayerDialogClosed : PlayerEvent()
    object IdleUserJinglePlayed : PlayerEvent()
}
