package com.velvaren.empikapp.view.audiobook.playbackspeed.view

import android.widget.TextView
import com.velvaren.empikapp.databinding.VStandardSpeedBinding

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val VStandardSpeedBinding.standardSpeedTextView: TextView
    get() = speedText
