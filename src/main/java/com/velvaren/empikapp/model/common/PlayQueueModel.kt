/*
 * A play-queue book for the shared downloadable-items list, which gets its product id, offline
 * book and offline content info through the base class; the offline book goes into the Parcel as a
 * raw value.
 */
package com.velvaren.empikapp.model.common

import android.os.Parcelable
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.BaseDownloadableItem
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.OfflineContentInfo
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * One book of the play queue.
 */
@Parcelize
data class PlayQueueModel(
    val title: String,
    override val productId: String,
    val authors: List<String>?,
    val imageUrl: String?,
    override val offlineBookEntity: @RawValue OfflineBookEntity? = null,
    override var offlineContentInfo: OfflineContentInfo? = null
) : BaseDownloadableItem(productId, offlineBookEntity, offlineContentInfo), Parcelable {
    /**
     * Every queue entry counts as an audiobook.
     */
    override fun isAudiobook(): Boolean = true
}
