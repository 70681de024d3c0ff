/*
 * Stores one row per product in the offline book table with its user, purchase date, subscription,
 * download state, kids-content flag and whether the book-finished view was shown. The set methods
 * move state between DownloadState values and the is and has methods read it back. The secondary
 * constructors fill in defaults and are hidden from Room.
 */
package com.velvaren.empikapp.model.common

import android.os.Parcelable

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.velvaren.empikapp.enums.DownloadState
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

import kotlinx.parcelize.Parcelize

@Entity(tableName = OfflineBookEntity.TABLE_NAME)
@Parcelize
data class OfflineBookEntity(
    @PrimaryKey var productId: String,
    var purchaseDate: Long,
    var subscriptionId: Int,
    var state: DownloadState,
    var kidsContent: Boolean? = null,
    var bookFinishedViewShowed: Boolean? = null,
    override var userId: String
) : BaseUserEntity(), Parcelable {

    companion object {
        const val TABLE_NAME = "offline_book"
        /**
         * Marks rows whose subscription is not known and is the value the shortest constructor
         * uses.
         */
        const val UNKNOWN_SUBSCRIPTION_ID = -1
    }

    /**
     * Hidden from Room; it starts the entry as not downloaded with the finished view not yet
     * shown, through the constructor below.
     */
    @Ignore
    constructor(productId: String, purchaseDate: Long, subscriptionId: Int, userId: String, kidsContent: Boolean) :
            this(productId, purchaseDate, subscriptionId, false, userId, kidsContent, false)

    /**
     * Maps the downloaded flag to DOWNLOADED or NOT_DOWNLOADED and reorders the arguments, because
     * userId comes last in the primary constructor.
     */
    @Ignore
    constructor(productId: String, purchaseDate: Long, subscriptionId: Int, downloaded: Boolean, userId: String, kidsContent: Boolean, bookFinishedViewShowed: Boolean) :
            this(productId, purchaseDate, subscriptionId, if (downloaded) DownloadState.DOWNLOADED else DownloadState.NOT_DOWNLOADED, kidsContent, bookFinishedViewShowed, userId)

    /**
     * For entries with no purchase data, it sets purchaseDate to 0 and subscriptionId to
     * UNKNOWN_SUBSCRIPTION_ID; otherwise it behaves like the not-downloaded constructor above.
     */
    @Ignore
    constructor(productId: String, userId: String, kidsContent: Boolean) : this(productId, 0L, UNKNOWN_SUBSCRIPTION_ID, userId, kidsContent)

    fun setDownloadInProgressState() {
        state = DownloadState.IN_PROGRESS
    }

    fun setWaitingForDownloadState() {
        state = DownloadState.WAITING_FOR_DOWNLOAD
    }

    /**
     * This is also true for partial downloads, unlike isDownloaded, which needs the full
     * DOWNLOADED state.
     */
    fun hasDownloadedContent() =
        state == DownloadState.DOWNLOADED || state == DownloadState.DOWNLOADED_PARTIALLY

    fun isDownloaded() = state == DownloadState.DOWNLOADED

    fun isWaitingForDownload() = state == DownloadState.WAITING_FOR_DOWNLOAD

    fun isInProgress() = state == DownloadState.IN_PROGRESS

    fun isInErrorState() = state == DownloadState.ERROR

    fun setDownloadErrorState() {
        state = DownloadState.ERROR
    }

    fun setDownloadAbortedState() {
        state = DownloadState.ABORTED
    }

    fun setDownloadedPartiallyState() {
        state = DownloadState.DOWNLOADED_PARTIALLY
    }

    fun setDownloadedState(downloaded: Boolean) {
        state = if (downloaded) {
            DownloadState.DOWNLOADED
        } else {
            DownloadState.NOT_DOWNLOADED
        }
    }

    /**
     * A null flag, such as on a row saved without it, counts as not shown.
     */
    fun wasBookFinishedViewShown() = bookFinishedViewShowed ?: false

    fun bookFinishedViewShowed() {
        bookFinishedViewShowed = true
    }
}
