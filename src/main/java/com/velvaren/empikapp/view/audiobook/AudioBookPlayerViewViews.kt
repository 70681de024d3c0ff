/*
 * Gives the audiobook player's views the names this package's screens use, on top of the player
 * binding. Some names map to binding fields, which the binding resolves once when it is created.
 * The others look their view up under root by id on each access. The names stay fixed when a view
 * moves between the two kinds.
 */
package com.velvaren.empikapp.view.audiobook

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VAudioBookPlayerBinding
import com.velvaren.empikapp.view.audiobook.AudiobookPlayPauseIcon

/*
 * The names this package's screens use for the views of their layouts.
 */

internal val VAudioBookPlayerBinding.playerViewChapterTitleView: TextView
    get() = chapterText

/**
 * The chapter navigation icons are the binding's next and previous buttons.
 */
internal val VAudioBookPlayerBinding.playerViewNextChapterIconView: ImageView
    get() = nextButton

internal val VAudioBookPlayerBinding.playerViewPreviousChapterIconView: ImageView
    get() = previousButton

/**
 * Looked up on each read; if the layout has no view with this id the getter throws, because the
 * result is declared non-null.
 */
internal val VAudioBookPlayerBinding.playerViewSnoozeIconView: ImageView
    get() = root.findViewById(R.id.playerViewSnoozeIconView)

internal val VAudioBookPlayerBinding.playerViewSnoozeIconHeader: TextView
    get() = root.findViewById(R.id.playerViewSnoozeIconHeader)

/**
 * The snooze timer text is the binding's sleep timer text.
 */
internal val VAudioBookPlayerBinding.playerViewSnoozeTimer: TextView
    get() = sleepTimerText

/**
 * The speed "icon" is a TextView, the binding's speed text.
 */
internal val VAudioBookPlayerBinding.playerViewSpeedIconView: TextView
    get() = speedText

internal val VAudioBookPlayerBinding.playerViewSpeedIconHeader: TextView
    get() = root.findViewById(R.id.playerViewSpeedIconHeader)

internal val VAudioBookPlayerBinding.playerViewBookmarkIconView: ImageView
    get() = root.findViewById(R.id.playerViewBookmarkIconView)

internal val VAudioBookPlayerBinding.playerViewBookmarkIconHeader: TextView
    get() = root.findViewById(R.id.playerViewBookmarkIconHeader)

/**
 * The elapsed and remaining times are the binding's current and remaining time texts.
 */
internal val VAudioBookPlayerBinding.playerViewTimeFromStartView: TextView
    get() = currentTimeText

internal val VAudioBookPlayerBinding.playerViewTimeToEndView: TextView
    get() = remainingTimeText

/**
 * The skip labels are looked up by id, while their buttons below come from binding fields.
 */
internal val VAudioBookPlayerBinding.playerViewBackwardTextView: TextView
    get() = root.findViewById(R.id.playerViewBackwardTextView)

internal val VAudioBookPlayerBinding.playerViewSkipForwardTextView: TextView
    get() = root.findViewById(R.id.playerViewSkipForwardTextView)

/**
 * The play/pause icon is the binding's own AudiobookPlayPauseIcon.
 */
internal val VAudioBookPlayerBinding.playerViewPlayPauseIconView: AudiobookPlayPauseIcon
    get() = playPauseIcon

internal val VAudioBookPlayerBinding.playerViewQueueIconHeader: TextView
    get() = root.findViewById(R.id.playerViewQueueIconHeader)

internal val VAudioBookPlayerBinding.playerViewQueueIconView: ImageView
    get() = root.findViewById(R.id.playerViewQueueIconView)

/**
 * Both "container" names are ImageViews, the forward and rewind buttons themselves.
 */
internal val VAudioBookPlayerBinding.playerViewSkipForwardButtonContainer: ImageView
    get() = forwardButton

internal val VAudioBookPlayerBinding.playerViewBackwardButtonContainer: ImageView
    get() = rewindButton

internal val VAudioBookPlayerBinding.playerViewSpeedButton: ImageView
    get() = speedButton

/**
 * Typed as View, so callers can only set listeners or visibility on these buttons without a cast.
 */
internal val VAudioBookPlayerBinding.playerViewSnoozeButton: View
    get() = root.findViewById(R.id.playerViewSnoozeButton)

internal val VAudioBookPlayerBinding.playerViewBookmarkButton: View
    get() = root.findViewById(R.id.playerViewBookmarkButton)

internal val VAudioBookPlayerBinding.playerViewQueueButton: View
    get() = root.findViewById(R.id.playerViewQueueButton)
