/*
 * Maps views of the mark row binding and the book header binding to the names the search adapter
 * uses. Each getter returns the binding field on every access and keeps no view lookup or state of
 * its own.
 */
package com.velvaren.empikapp.ui.quoteslist.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.databinding.ItMarkBookHeaderBinding
import com.velvaren.empikapp.databinding.ItMarkElementBinding
import com.velvaren.norlenex.design.views.swipereveal.SwipeRevealLayout

/*
 * The names this package's search adapter uses for the views of the mark row and header layouts.
 */

internal val ItMarkElementBinding.markElementContainer: ConstraintLayout
    get() = content

internal val ItMarkElementBinding.markElementDividerView: View
    get() = divider

/**
 * The note icon is the layout's generic icon view.
 */
internal val ItMarkElementBinding.markElementNoteIconView: ImageView
    get() = icon

/**
 * The row's state line is the layout's subtitle view.
 */
internal val ItMarkElementBinding.markElementStateTextView: TextView
    get() = subtitle

internal val ItMarkElementBinding.markElementSwipeLayout: SwipeRevealLayout
    get() = swipeView

/**
 * The quote text goes into the row's title view, not into the container.
 */
internal val ItMarkElementBinding.markElementContentTextView: TextView
    get() = title

internal val ItMarkBookHeaderBinding.markHeaderTitleTextView: TextView
    get() = title

/**
 * The header shows authors in its subtitle view and the book title in its title view.
 */
internal val ItMarkBookHeaderBinding.markHeaderAuthorsTextView: TextView
    get() = subtitle

internal val ItMarkBookHeaderBinding.markHeaderContainer: FrameLayout
    get() = frame
