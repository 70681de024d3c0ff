/*
 * One-off effect that closes the sheet and says whether to refresh.
 */
package com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.model

sealed class PlayQueueBottomSheetViewEffect {
    data class Dismiss(
        val shouldRefresh: Boolean
    ) : PlayQueueBottomSheetViewEffect()
}
