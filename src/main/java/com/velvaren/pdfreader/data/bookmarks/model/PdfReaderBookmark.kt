package com.velvaren.pdfreader.data.bookmarks.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A bookmark on one page of a PDF; pageIndex is zero-based and creationDate is in milliseconds.
 */
@Parcelize
data class PdfReaderBookmark(
    val id: String,
    val bookId: String,
    val userId: String,
    val pageIndex: Int,
    val creationDate: Long
) : Parcelable
