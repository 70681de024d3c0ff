/*
 * One-off events: an error message to show, or closing the screen.
 */
package com.velvaren.empikapp.view.audiobook.playqueue.model

sealed class PlayQueueViewEffect {
    data class ShowError(val message: String) : PlayQueueViewEffect()
    object CloseScreen : PlayQueueViewEffect()
}
