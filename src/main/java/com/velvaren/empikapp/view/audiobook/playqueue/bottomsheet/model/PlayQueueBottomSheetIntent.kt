/*
 * Events the bottom sheet sends: screen start, which carries the queue item, and the two
 * remove-button clicks.
 */
package com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.model

import com.velvaren.empikapp.model.common.PlayQueueModel

sealed class PlayQueueBottomSheetIntent {
    data class ScreenStarted(val playQueueModel: PlayQueueModel) : PlayQueueBottomSheetIntent()
    object RemoveButtonClicked : PlayQueueBottomSheetIntent()
    object RemoveButtonAllClicked : PlayQueueBottomSheetIntent()
}
