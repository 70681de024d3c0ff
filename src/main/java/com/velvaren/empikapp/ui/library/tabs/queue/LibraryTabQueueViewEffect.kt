/*
 * Declares the closed set of one-off commands for the library queue tab, and each subtype carries
 * only the data needed to act on it. Objects stand for commands with no payload, while data
 * classes hold positions, models, messages or download identifiers.
 */
package com.velvaren.empikapp.ui.library.tabs.queue

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.BaseDownloadableItem

/**
 * Because the class is sealed, a `when` expression over it must cover every subtype, so adding a
 * subtype flags each such handler.
 */
sealed class LibraryTabQueueViewEffect {

    object ShowMiniPlayerLoading : LibraryTabQueueViewEffect()
    data class ShowItemBottomSheet(val playQueueModel: PlayQueueModel) : LibraryTabQueueViewEffect()
    data class MoveQueueItem(val fromPosition: Int, val toPosition: Int) : LibraryTabQueueViewEffect()
    data class HighlightMovedQueueItem(val selectedItemPosition: Int) : LibraryTabQueueViewEffect()
    data class DeselectQueueItem(val selectedItemPosition: Int) : LibraryTabQueueViewEffect()
    /**
     * The message is nullable, so any handler must cope with a missing text.
     */
    data class ShowErrorSnackbar(val message: String?) : LibraryTabQueueViewEffect()
    data class ShowDeviceLimitReached(val subscriptionLimitedDevices: SubscriptionLimitedDevices) : LibraryTabQueueViewEffect()
    data class ShowDeviceRemovedFromLimit(val deviceRemovedMessage: String) : LibraryTabQueueViewEffect()
    object ShowNextInQueueNotDownloadedSnackbar : LibraryTabQueueViewEffect()
    object ShowNoInternetErrorSnackbar : LibraryTabQueueViewEffect()
    data class OpenDownloadChaptersScreen(val bookModel: BookModel) : LibraryTabQueueViewEffect()

    data class ShowRemoveDownloadConfirmationDialog(
        val itemTitle: String,
        val productId: String,
    ) : LibraryTabQueueViewEffect()

    /**
     * As a data class holding lambdas, its equals and hashCode compare the lambda objects
     * themselves, not what they do.
     */
    data class ShowTurnOffDownloadWithWifiOnlyDialog(
        val confirmAction: () -> Unit,
        val cancelAction: () -> Unit
    ) : LibraryTabQueueViewEffect()

    // Download progress effects
    data class UpdateDownloadProgress(
        val downloadId: String,
        val progress: Int,
    ) : LibraryTabQueueViewEffect()

    data class SetDownloadCompleted(
        val downloadId: String,
        val updatedItem: BaseDownloadableItem,
    ) : LibraryTabQueueViewEffect()

    data class SetDownloadError(
        val downloadId: String,
        val errorMessage: String,
    ) : LibraryTabQueueViewEffect()

    data class SetDownloadAborted(
        val downloadId: String,
    ) : LibraryTabQueueViewEffect()

    /**
     * Unlike its sibling download effects, this one is keyed by productId rather than downloadId.
     */
    data class SetDownloadRemoved(
        val productId: String,
    ) : LibraryTabQueueViewEffect()

    data class SetDownloadWaiting(
        val downloadId: String,
    ) : LibraryTabQueueViewEffect()
}
