package com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet

import android.widget.TextView
import com.velvaren.empikapp.databinding.VQueueItemBottomSheetBinding

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val VQueueItemBottomSheetBinding.playQueueItemBottomSheetTitle: TextView
    get() = titleView

internal val VQueueItemBottomSheetBinding.playQueueItemBottomSheetAuthors: TextView
    get() = subtitleView

/**
 * Gives the sheet's kids-mode check the name this package uses.
 */
internal fun PlayQueueItemBottomSheet.isKidsMode(): Boolean = isKidsModeEnabled()
