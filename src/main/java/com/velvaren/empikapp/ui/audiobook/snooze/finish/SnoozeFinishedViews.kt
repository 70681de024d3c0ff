/*
 * Extension properties on VSnoozeFinishedBinding that give the screen's names to the layout's
 * generic view ids. They cover a title, a row to extend by the same time, a row to extend by a
 * custom time with plus, minus and submit, and a rewind row.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.finish

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velvaren.empikapp.databinding.VSnoozeFinishedBinding
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val VSnoozeFinishedBinding.snoozeFinishedExtendTitle: TextView
    get() = titleText

internal val VSnoozeFinishedBinding.snoozeFinishedExtendBySameText: TextView
    get() = captionText

internal val VSnoozeFinishedBinding.snoozeFinishedExtendBySameValue: TextView
    get() = durationText

internal val VSnoozeFinishedBinding.snoozeFinishedExtendDivider: View
    get() = dividerView

internal val VSnoozeFinishedBinding.snoozeFinishedExtendByCustomText: TextView
    get() = messageText

/**
 * The plus and minus of the custom time are the layout's icon and close icon views.
 */
internal val VSnoozeFinishedBinding.snoozeFinishedExtendByCustomPlus: ImageView
    get() = iconView

internal val VSnoozeFinishedBinding.snoozeFinishedExtendByCustomMinus: ImageView
    get() = closeIconView

internal val VSnoozeFinishedBinding.snoozeFinishedExtendByCustomValue: TextView
    get() = timeText

internal val VSnoozeFinishedBinding.snoozeFinishedExtendByCustomSubmitDivider: View
    get() = spacerView

internal val VSnoozeFinishedBinding.snoozeFinishedExtendByCustomSubmitButton: VelvarenTertiaryButton
    get() = tertiaryButton

internal val VSnoozeFinishedBinding.snoozeFinishedRewindTitle: TextView
    get() = totalText

/**
 * The rewind submit button is the layout's cancel button, and the rewind title is its total text.
 */
internal val VSnoozeFinishedBinding.snoozeFinishedRewindSubmitButton: VelvarenTertiaryButton
    get() = cancelButton
