/*
 * Lists the user actions and lifecycle events the library queue tab sends, as one sealed
 * hierarchy, so the compiler checks a handler's when over it for completeness. The objects carry
 * no data, and the other cases carry the positions, items or product ids a handler needs.
 */
package com.velvaren.empikapp.ui.library.tabs.queue

import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.BaseDownloadableItem

sealed class LibraryTabQueueIntent {
    // Ekran / screen lifecycle
    object ScreenStarted : LibraryTabQueueIntent()
    object RefreshRequested : LibraryTabQueueIntent()

    // Lista / list actions
    data class QueueItemMoved(val fromPosition: Int, val toPosition: Int) : LibraryTabQueueIntent()
    data class QueueItemMoveInteractionFinished(val selectedItemPosition: Int, val items: List<PlayQueueModel>) : LibraryTabQueueIntent()
    data class QueueItemSelected(val selectedItemPosition: Int) : LibraryTabQueueIntent()
    data class QueueItemClicked(val playQueueModel: PlayQueueModel) : LibraryTabQueueIntent()
    data class QueueItemLongPressed(val playQueueModel: PlayQueueModel) : LibraryTabQueueIntent()

    // Ikony / dialogi / dialogs / icons
    data class RemoveDownloadedItemConfirmed(val productId: String) : LibraryTabQueueIntent()
    /**
     * itemPosition is private, so handlers cannot read it. As a data class constructor property,
     * it still takes part in equals, hashCode, copy and toString.
     */
    data class DownloadIconClicked(val playQueueModel: PlayQueueModel, private val itemPosition: Int) : LibraryTabQueueIntent()
    data class DownloadLabelClicked(val playQueueModel: BaseDownloadableItem) : LibraryTabQueueIntent()
    /**
     * This is a plain class rather than a data class, so two instances compare by identity.
     * productId may be null.
     */
    class OnReturnFromDeviceLimitReachedScreen(val deviceLimitResolved: Boolean, val productId: String?) : LibraryTabQueueIntent()
}
