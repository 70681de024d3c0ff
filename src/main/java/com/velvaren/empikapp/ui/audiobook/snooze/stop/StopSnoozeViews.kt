package com.velvaren.empikapp.ui.audiobook.snooze.stop

import android.widget.TextView
import com.velvaren.empikapp.databinding.VStopSnoozeBinding
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val VStopSnoozeBinding.stopSnoozeScreenButton: VelvarenSecondaryButton
    get() = stopButton

/**
 * The counter is messageText and the header is titleText.
 */
internal val VStopSnoozeBinding.stopSnoozeScreenCounterTextView: TextView
    get() = messageText

internal val VStopSnoozeBinding.stopSnoozeScreenHeaderTextView: TextView
    get() = titleText
