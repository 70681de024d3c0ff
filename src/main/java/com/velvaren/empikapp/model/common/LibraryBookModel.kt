/*
 * Wraps a BookModel with library reading progress, note counts and offline state, handing the ID
 * and offline fields to BaseDownloadableItem so it can be shown as a downloadable item.
 */
package com.velvaren.empikapp.model.common

import android.os.Parcelable
import com.velvaren.empikapp.model.library.BookProgress
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.BaseDownloadableItem
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.OfflineContentInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class LibraryBookModel(
    override val productId: String,
    val bookModel: BookModel,
    override var offlineBookEntity: OfflineBookEntity?,
    var percentageProgress: Int = -1,
    var currentProgress: BookProgress? = null,
    override var offlineContentInfo: OfflineContentInfo? = null,
    val numberOfBookmarks: Int = 0,
    val numberOfQuotes: Int = 0
) : BaseDownloadableItem(
    productId, offlineBookEntity, offlineContentInfo
), Parcelable {

    /**
     * Set once at construction; Parcelize skips body properties, so it is recomputed after
     * unparceling.
     */
    private val audiobook = bookModel.isAudioBook()

    fun isPdf() = bookModel.isPdf()

    /**
     * Returns the cached flag, whereas isPdf asks bookModel on each call.
     */
    override fun isAudiobook(): Boolean {
        return audiobook
    }
}
