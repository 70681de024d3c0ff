package com.velvaren.empikapp.model.common

/**
 * The audiobook part of a bookmark (embedded in BookmarkEntity); -1 marks an unset position.
 */
data class PlayerBookmarkData(
    var currentChapterNumber: Int = -1,
    var currentChapterPosition: Long = -1L,
    var globalTrackPosition: Long = -1L,
    var currentChapterTitle: String? = "",
    var totalTime: Long = -1L,
)
