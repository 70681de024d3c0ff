package com.velvaren.empikapp.view.audiobook

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velvaren.empikapp.databinding.VAudioBookPlayerBinding
import com.velvaren.empikapp.view.audiobook.AudiobookPlayPauseIcon

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val VAudioBookPlayerBinding.playerViewChapterTitleView: TextView
    get() = chapterText

internal val VAudioBookPlayerBinding.playerViewNextChapterIconView: ImageView
    get() = nextButton

internal val VAudioBookPlayerBinding.playerViewPreviousChapterIconView: ImageView
    get() = previousButton

internal val VAudioBookPlayerBinding.playerViewSnoozeIconView: ImageView
    get() = ImageView(root.context)

internal val VAudioBookPlayerBinding.playerViewSnoozeIconHeader: TextView
    get() = TextView(root.context)

internal val VAudioBookPlayerBinding.playerViewSnoozeTimer: TextView
    get() = sleepTimerText

internal val VAudioBookPlayerBinding.playerViewSpeedIconView: TextView
    get() = speedText

internal val VAudioBookPlayerBinding.playerViewSpeedIconHeader: TextView
    get() = TextView(root.context)

internal val VAudioBookPlayerBinding.playerViewBookmarkIconView: ImageView
    get() = ImageView(root.context)

internal val VAudioBookPlayerBinding.playerViewBookmarkIconHeader: TextView
    get() = TextView(root.context)

internal val VAudioBookPlayerBinding.playerViewTimeFromStartView: TextView
    get() = currentTimeText

internal val VAudioBookPlayerBinding.playerViewTimeToEndView: TextView
    get() = remainingTimeText

internal val VAudioBookPlayerBinding.playerViewBackwardTextView: TextView
    get() = TextView(root.context)

internal val VAudioBookPlayerBinding.playerViewSkipForwardTextView: TextView
    get() = TextView(root.context)

internal val VAudioBookPlayerBinding.playerViewPlayPauseIconView: AudiobookPlayPauseIcon
    get() = playPauseIcon

internal val VAudioBookPlayerBinding.playerViewQueueIconHeader: TextView
    get() = TextView(root.context)

internal val VAudioBookPlayerBinding.playerViewQueueIconView: ImageView
    get() = ImageView(root.context)

internal val VAudioBookPlayerBinding.playerViewSkipForwardButtonContainer: ImageView
    get() = forwardButton

internal val VAudioBookPlayerBinding.playerViewBackwardButtonContainer: ImageView
    get() = rewindButton

internal val VAudioBookPlayerBinding.playerViewSpeedButton: ImageView
    get() = speedButton

internal val VAudioBookPlayerBinding.playerViewSnoozeButton: View
    get() = View(root.context)

internal val VAudioBookPlayerBinding.playerViewBookmarkButton: View
    get() = View(root.context)

internal val VAudioBookPlayerBinding.playerViewQueueButton: View
    get() = View(root.context)
