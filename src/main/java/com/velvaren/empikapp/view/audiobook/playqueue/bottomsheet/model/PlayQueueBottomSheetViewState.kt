/*
 * Display data for one queue item; authors and cover may be null.
 */
package com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.model

data class PlayQueueBottomSheetViewState(
    val productId: String,
    val title: String,
    val authors: List<*>?,
    val coverUrl: String?
)
