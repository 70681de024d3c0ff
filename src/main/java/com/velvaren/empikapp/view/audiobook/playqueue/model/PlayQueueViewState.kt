/*
 * Screen state; the defaults give an untitled, empty, idle queue.
 */
package com.velvaren.empikapp.view.audiobook.playqueue.model

import com.velvaren.empikapp.model.common.PlayQueueModel

data class PlayQueueViewState(
    val currentTitle: String = "",
    val items: List<PlayQueueModel> = emptyList(),
    val isLoading: Boolean = false
)
