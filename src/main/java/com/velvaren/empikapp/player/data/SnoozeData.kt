/*
 * Parcelable description of a snooze, either as a time plus a snooze length or as the end of a
 * given chapter index, so it can be passed in a Bundle or Intent.
 */
package com.velvaren.empikapp.player.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SnoozeData: Parcelable {
    @Parcelize
    data class Timestamp(
        private val time: Long,
        private val snoozeLength: Long
    ): SnoozeData() {
        fun getSnoozeLength() = snoozeLength
        fun getTime() = time
    }

    @Parcelize
    data class EndOfChapter(
        private val chapterIndex: Int
    ): SnoozeData() {
        fun getChapterIndex() = chapterIndex
    }
}
