/*
 * Extension functions that rename PlayQueueAdapter's members to the names the queue tab uses, plus
 * alias properties on the f_library_queue binding. Each listener setter stores its lambda in an
 * adapter field, replacing any earlier one. The setDownload functions pass download state changes,
 * by id, to the adapter's notify methods.
 */
package com.velvaren.empikapp.ui.library.tabs.queue

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.FLibraryQueueBinding
import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.BaseDownloadableItem
import com.velvaren.empikapp.view.audiobook.playqueue.PlayQueueAdapter

// The queue list under the names this tab uses.

internal fun PlayQueueAdapter.getItems(): List<PlayQueueModel> = items.toList()

internal fun PlayQueueAdapter.submitList(queueItems: List<PlayQueueModel>) = updateItems(queueItems)

internal fun PlayQueueAdapter.updateProgress(downloadId: String, progress: Int) = updateDownloadProgress(downloadId, progress)

internal fun PlayQueueAdapter.setOnItemClickListener(listener: (PlayQueueModel) -> Unit) {
    itemClickListener = listener
}

internal fun PlayQueueAdapter.setOnItemLongPressListener(listener: (PlayQueueModel, ConstraintLayout) -> Unit) {
    itemLongClickListener = listener
}

/**
 * The Int the adapter supplies with the item is passed through to the listener unchanged.
 */
internal fun PlayQueueAdapter.setOnDownloadIconClickListener(listener: (PlayQueueModel, Int) -> Unit) {
    downloadClickListener = listener
}

/**
 * The label click is wired to onItemClick, which receives a BaseDownloadableItem, not to
 * itemClickListener.
 */
internal fun PlayQueueAdapter.setOnDownloadLabelClickListener(listener: (BaseDownloadableItem) -> Unit) {
    onItemClick = listener
}

/**
 * A null view holder is passed on as is.
 */
internal fun PlayQueueAdapter.setItemSelected(viewHolder: RecyclerView.ViewHolder?, isSelected: Boolean) =
    setItemHighlighted(viewHolder, isSelected)

internal fun PlayQueueAdapter.setDownloadAborted(downloadId: String) = notifyProductAborted(downloadId)

internal fun PlayQueueAdapter.setDownloadCompleted(downloadId: String, updatedItem: BaseDownloadableItem) =
    notifyDownloaded(downloadId, updatedItem)

/**
 * Keyed by productId, whereas the other download setters take a downloadId.
 */
internal fun PlayQueueAdapter.setDownloadRemoved(productId: String) = notifyDownloadedItemRemoved(productId)

internal fun PlayQueueAdapter.setDownloadWaiting(downloadId: String) = notifyProductWaitingForDownload(downloadId)

internal fun PlayQueueAdapter.setDownloadError(downloadId: String) = notifyProductError(downloadId)

// The f_library_queue binding's views under the names this tab uses.
internal val FLibraryQueueBinding.playQueueContainer get() = container
internal val FLibraryQueueBinding.playQueueRecyclerView get() = queueList
internal val FLibraryQueueBinding.playQueueCurrentlyPlayingText get() = firstLabel
internal val FLibraryQueueBinding.playQueueEmptyListMessageText get() = secondLabel
