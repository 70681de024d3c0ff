/*
 * Parcelable count of how many parts of a product are stored offline out of a fixed total, with
 * equality, hashing and parceling all based on those two numbers.
 */
package com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data

import android.os.Parcel
import android.os.Parcelable

class OfflineContentInfo(
    private var offlineNumber: Int,
    private val totalNumber: Int
) : Parcelable {

    /**
     * Only the offline count can change; the total stays as it was built.
     */
    fun resetOfflineNumber() { offlineNumber = 0 }

    fun getOfflineNumber() = offlineNumber

    // "offline/total" while the download is incomplete, null otherwise or when not requested
    fun formatProgress(show: Boolean) = if (show && offlineNumber < totalNumber) "$offlineNumber/$totalNumber" else null

    fun getTotalNumber() = totalNumber

    fun isStarted() = offlineNumber > 0

    /**
     * A zero total never counts as complete, so 0/0 is false while 5/5 is true.
     */
    fun isComplete() = totalNumber != 0 && offlineNumber == totalNumber

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineContentInfo) return false

        if (offlineNumber != other.offlineNumber) return false
        return totalNumber == other.totalNumber
    }

    /**
     * For example, 3 of 10 hashes to 3 * 31 + 10 = 103, and equal objects always hash alike.
     */
    override fun hashCode(): Int = offlineNumber * 31 + totalNumber

    override fun toString() = "OfflineContentInfo(offlineNumber=$offlineNumber, totalNumber=$totalNumber)"

    /**
     * The write order here must match the read order in createFromParcel: offline count first,
     * then total.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(offlineNumber)
            writeInt(totalNumber)
        }
    }

    companion object CREATOR : Parcelable.Creator<OfflineContentInfo> {
        override fun createFromParcel(parcel: Parcel): OfflineContentInfo {
            return OfflineContentInfo(
                offlineNumber = parcel.readInt(),
                totalNumber = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OfflineContentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
