package com.velvaren.empikapp.ui.usermarkslist.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.databinding.ItMarkElementBinding
import com.velvaren.norlenex.design.views.swipereveal.SwipeRevealLayout

/*
 * The names the marks lists use for the views of the mark row layout.
 */

internal val ItMarkElementBinding.markElementSwipeReveal: SwipeRevealLayout
    get() = swipeView

/**
 * Layout ids are mapped only here, so renaming one in the row layout changes this file alone.
 */
internal val ItMarkElementBinding.markElementContent: ConstraintLayout
    get() = content

internal val ItMarkElementBinding.markElementDividerView: View
    get() = divider

internal val ItMarkElementBinding.markElementNoteIconView: ImageView
    get() = icon
