package com.velvaren.empikapp.view.audiobook.snooze

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.databinding.VSnoozeTimeCircleButtonBinding

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val VSnoozeTimeCircleButtonBinding.snoozeTimeCircleButtonRoot: ConstraintLayout
    get() = contentLayout

/**
 * The button's two text lines, top then bottom, under the names its screens use.
 */
internal val VSnoozeTimeCircleButtonBinding.snoozeTimeCircleButtonFirstLineTextView: TextView
    get() = valueText

internal val VSnoozeTimeCircleButtonBinding.snoozeTimeCircleButtonSecondLineTextView: TextView
    get() = labelText
