package com.velvaren.empikapp.model.common

import android.os.Parcel
import android.os.Parcelable
import com.velvaren.empikapp.enums.MediaFormat

/**
 * A helper class aggregating data and providing info and utils
 * for creating descriptions about downloaded offline content
 * associated with a specific LibraryContent element.
 * What type of items is meant depends on a context, i.e. product type.
 */
data class LibraryOfflineContentInfo(
	var offlineNumber: Int,
	val totalNumber: Int
) : Parcelable {

	/**
	 * Reads fields in the same order writeToParcel writes them: offlineNumber first, then
	 * totalNumber.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readInt()
	)

	/** Clears downloaded content data */
	fun clearOfflineNumber() {
		offlineNumber = NO_DATA_DOWNLOADED
	}

	/**
	 * Describes the download progress of an associated LibraryContent.
	 * Depends on a product type/format.
	 * @return "offline/total" for a not fully downloaded audiobook, otherwise null.
	 */
	fun getOfflineString(format: MediaFormat): String? {
		return when (format) {
			MediaFormat.AUDIOBOOK -> {
				// A fully downloaded audiobook yields null, so callers show no progress; for
				// example 3 of 10 gives "3/10", 10 of 10 gives null.
				if (offlineNumber < totalNumber) {
					"$offlineNumber$PROGRESS_SEPARATOR$totalNumber"
				} else {
					null
				}
			}
			MediaFormat.EBOOK, MediaFormat.UNKNOWN -> null
		}
	}

	fun hasDownloadedContent(): Boolean =
		offlineNumber > NO_DATA_DOWNLOADED

	/**
	 * A total of zero never counts as fully downloaded, even though offlineNumber equals it.
	 */
	fun isFullyDownloaded(): Boolean =
		totalNumber != NO_DATA_DOWNLOADED && offlineNumber == totalNumber

	companion object CREATOR : Parcelable.Creator<LibraryOfflineContentInfo> {
		private const val PROGRESS_SEPARATOR = "/"
		private const val NO_DATA_DOWNLOADED = 0

		override fun createFromParcel(parcel: Parcel): LibraryOfflineContentInfo =
			LibraryOfflineContentInfo(parcel)

		override fun newArray(size: Int): Array<LibraryOfflineContentInfo?> =
			arrayOfNulls(size)
	}

	/**
	 * The write order must match the Parcel constructor's read order, or the two counts come back
	 * swapped.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(offlineNumber)
		parcel.writeInt(totalNumber)
	}

	override fun describeContents(): Int = 0
}
