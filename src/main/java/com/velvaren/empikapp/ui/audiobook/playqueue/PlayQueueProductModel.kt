package com.velvaren.empikapp.ui.audiobook.playqueue

import com.velvaren.empikapp.model.common.LibraryBookModel

/**
 * A library book together with whether it stands in the play queue.
 */
data class PlayQueueProductModel(
    val libraryBookModel: LibraryBookModel,
    val isInQueue: Boolean
)
