package com.velvaren.empikapp.view.audiobook.playqueue

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velvaren.empikapp.databinding.ItQueueHeaderItemBinding
import com.velvaren.empikapp.databinding.ItQueueItemBinding
import com.velvaren.empikapp.ui.library.DownloadLabelView
import com.velvaren.empikapp.view.common.BookCoverView

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val ItQueueItemBinding.playQueueItemTitleTextView: TextView
    get() = title

internal val ItQueueItemBinding.playQueueItemAuthorTextView: TextView
    get() = author

internal val ItQueueItemBinding.coverImage: BookCoverView
    get() = cover

internal val ItQueueItemBinding.playQueueItemDownloadLabelView: DownloadLabelView
    get() = downloadLabel

/**
 * The layout has no such view: each read makes a new, unattached TextView, so nothing set on it is
 * ever seen or kept.
 */
internal val ItQueueItemBinding.downloadLabelProgressBar: TextView
    get() = TextView(root.context)

/**
 * Both drag names return the same badge view.
 */
internal val ItQueueItemBinding.dragHandleTouchArea: ImageView
    get() = badge

internal val ItQueueItemBinding.playQueueDragView: ImageView
    get() = badge

internal val ItQueueItemBinding.playQueueDownloadClickableView: View
    get() = overlay

internal val ItQueueHeaderItemBinding.headerTextView: TextView
    get() = title
