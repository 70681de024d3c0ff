/*
 * Base type for downloadable list items: a product id, an optional offline record and optional
 * download progress, where both status checks answer false when their backing object is null.
 */
package com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data

import com.velvaren.empikapp.model.common.OfflineBookEntity

abstract class BaseDownloadableItem(
    open val productId: String,
    open val offlineBookEntity: OfflineBookEntity?,
    open var offlineContentInfo: OfflineContentInfo?
) {

    abstract fun isAudiobook(): Boolean

    fun isDownloadInErrorState(): Boolean {
        return offlineBookEntity?.isInErrorState() == true
    }

    fun isFullyDownloaded() = offlineContentInfo?.isComplete() == true
}
