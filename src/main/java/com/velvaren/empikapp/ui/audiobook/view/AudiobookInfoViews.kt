package com.velvaren.empikapp.ui.audiobook.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.velvaren.empikapp.databinding.VAudiobookInfoBinding

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val VAudiobookInfoBinding.audiobookInfoTitle: TextView
    get() = titleText

/**
 * Each name here is only another handle on the binding's own view, so showing, hiding or filling
 * it acts on that same view.
 */
internal val VAudiobookInfoBinding.audiobookInfoAuthor: TextView
    get() = authorText

internal val VAudiobookInfoBinding.audiobookInfoChapters: TextView
    get() = narratorText

internal val VAudiobookInfoBinding.audiobookInfoChaptersDivider: View
    get() = separatorView

internal val VAudiobookInfoBinding.audiobookInfoReadingProgress: ProgressBar
    get() = progressBar

internal val VAudiobookInfoBinding.audiobookInfoReadingPercentTextView: TextView
    get() = ratingText

internal val VAudiobookInfoBinding.audiobookInfoListenedTime: TextView
    get() = publisherText

internal val VAudiobookInfoBinding.audiobookInfoRemainingTime: TextView
    get() = releaseDateText

internal val VAudiobookInfoBinding.audiobookInfoTotalTime: TextView
    get() = durationText

/**
 * Whatever is set through this name lands on the layout's coverImage view.
 */
internal val VAudiobookInfoBinding.audiobookInfoArrow: ImageView
    get() = coverImage
