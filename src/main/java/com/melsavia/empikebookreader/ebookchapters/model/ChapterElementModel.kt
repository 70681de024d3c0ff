/*
 * Holds one chapter entry's fields as a Parcelable data class, with its Parcel code generated by
 * Parcelize.
 */
package com.melsavia.empikebookreader.ebookchapters.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChapterElementModel(
    val title: String,
    val href: String,
    val firstPagerNumber: Int,
    val anchorId: String,
    val nestedLevel: Int,
) : Parcelable
