/*
 * Lists the actions the play-queue screen sends to its view model; OrderChanged carries the whole
 * list as it stands after a drag.
 */
package com.velvaren.empikapp.view.audiobook.playqueue.model

import com.velvaren.empikapp.model.common.PlayQueueModel

sealed class PlayQueueIntent {
    data class ScreenStarted(val currentTitle: String, val currentProductId: String) : PlayQueueIntent()
    data class OrderChanged(val items: List<PlayQueueModel>) : PlayQueueIntent()
    data class ItemClicked(val item: PlayQueueModel) : PlayQueueIntent()
    data class RemoveItemClicked(val item: PlayQueueModel) : PlayQueueIntent()
    object BackClicked : PlayQueueIntent()
}
