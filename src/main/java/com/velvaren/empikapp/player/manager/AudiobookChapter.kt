package com.velvaren.empikapp.player.manager

import com.velvaren.empikapp.model.product.ChapterModel

/**
 * One playlist item of the player: the chapter and the sources it plays from.
 */
data class AudiobookChapter(
    val chapter: ChapterModel,
    val mediaSourceData: MediaSourceData,
    val isDownloaded: Boolean
)
