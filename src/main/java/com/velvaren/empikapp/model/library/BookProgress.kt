/*
 * Parcelable pair of a book's current progress and total length.
 */
package com.velvaren.empikapp.model.library

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookProgress(
    val currentProgress: Long,
    val totalLength: Long
): Parcelable
