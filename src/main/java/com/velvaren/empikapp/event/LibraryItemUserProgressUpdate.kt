/*
 * Event carrying a product's updated reading or listening progress, per chapter and overall, plus
 * its offline download state.
 */
package com.velvaren.empikapp.event

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.library.BookProgress
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.OfflineContentInfo

data class LibraryItemUserProgressUpdate(
    val productId: String,
    val format: MediaFormat,
    val chapterProgress: BookProgress? = null,
    val fullProgress: BookProgress? = null,
    val chapterPercentageProgress: Long = -1,
    val fullPercentageProgress: Long = -1,
    val offlineContentInfo: OfflineContentInfo? = null
)
