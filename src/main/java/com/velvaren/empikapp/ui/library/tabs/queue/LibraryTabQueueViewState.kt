package com.velvaren.empikapp.ui.library.tabs.queue

import com.velvaren.empikapp.model.common.PlayQueueModel

/**
 * Full render state for the queue tab; emptyListText is empty unless set.
 */
data class LibraryTabQueueViewState(
    val queueItems: List<PlayQueueModel> = emptyList(),
    val emptyListText: String = "",
)
