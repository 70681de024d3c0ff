package com.velvaren.empikapp.ui.bookmarkslist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velvaren.empikapp.databinding.ItMarkBookHeaderBinding
import com.velvaren.empikapp.databinding.ItMarkElementBinding

/*
 * The names this package's search adapter uses for the views of the mark row and header layouts.
 */

internal val ItMarkElementBinding.markElementDividerView: View
    get() = divider

internal val ItMarkElementBinding.markElementNoteIconView: ImageView
    get() = icon

internal val ItMarkElementBinding.markElementContentTextView: TextView
    get() = title

internal val ItMarkBookHeaderBinding.markHeaderTitleTextView: TextView
    get() = title

internal val ItMarkBookHeaderBinding.markHeaderAuthorsTextView: TextView
    get() = subtitle
