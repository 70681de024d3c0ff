package com.velvaren.empikapp.ui.library.tabs.queue

import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.BaseDownloadableItem

/**
 * Full render state for the queue tab; emptyListText is null unless set.
 */
data class LibraryTabQueueViewState(
    val queueItems: List<BaseDownloadableItem> = emptyList(),
    val emptyListText: String? = null,
)
