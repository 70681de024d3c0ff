package com.velvaren.empikapp.ui.audiobook.chapters.adapter

import android.widget.TextView
import com.velvaren.empikapp.databinding.ItChaptersBinding

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val ItChaptersBinding.chaptersScreenItemTitleTextView: TextView
    get() = firstText

/**
 * Every use of the duration row goes through this name, so another layout is a one-line change.
 */
internal val ItChaptersBinding.chaptersScreenItemDurationTextView: TextView
    get() = secondText
