/*
 * Parcelable book entry in a year summary, with every field nullable and audiobook status read
 * from its format list.
 */
package com.velvaren.norlenex.yearsummary.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SummaryBookModel(
    val title: String?,
    val productId: String?,
    val cover: String?,
    val formats: List<String>?,
    val authors: List<String>?
) : Parcelable {

    /**
     * Null formats count as not an audiobook, and the match is exact and case-sensitive.
     */
    fun isAudiobook(): Boolean = formats?.contains(AUDIOBOOK_FORMAT) == true

    companion object {
        private const val AUDIOBOOK_FORMAT = "AUDIOBOOK"
    }
}
