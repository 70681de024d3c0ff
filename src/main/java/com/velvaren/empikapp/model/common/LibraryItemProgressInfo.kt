/*
 * Carries a product's reading progress (a percentage, optional detailed progress, media format and
 * offline content info) as a parcelable value that can be passed between Android components.
 */
package com.velvaren.empikapp.model.common

import android.os.Parcelable

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.library.BookProgress
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.OfflineContentInfo

import kotlinx.parcelize.Parcelize

@Parcelize
data class LibraryItemProgressInfo(
    val productId : String,
    val percentageProgress : Int,
    val currentProgress : BookProgress?,
    val format: MediaFormat?,
    val offlineContentInfo: OfflineContentInfo?,
) : Parcelable
