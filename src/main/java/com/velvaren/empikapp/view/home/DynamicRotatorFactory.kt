/*
 * Builds rotator sections as a vertical LinearLayout whose first child is the title TextView and
 * whose second is a horizontal RecyclerView of covers. The three public builders share
 * createSection and differ only in what they attach to the result: a header click action, or a
 * one-time action on first attach. Cover pixel sizes are worked out once from the display density
 * and reused by every adapter.
 */
package com.velvaren.empikapp.view.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.home.modularscreen.interactor.DynamicRotatorItemClickListener
import com.velvaren.empikapp.view.home.common.DynamicRotatorCoverSizes
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle

/**
 * Builds a rotator section outside the home screen: a header over a horizontal row of covers.
 * A click on a cover reports the book, its image and its position in the row.
 */
open class DynamicRotatorFactory(private val inflater: LayoutInflater) {

    /**
     * At a density of 2.0, covers are 220 x 330 px with 16 px spacing and no padding. toInt drops
     * fractions, e.g. a height of 165 * 1.5 = 247.5 becomes 247.
     */
    private val coverSizes = inflater.context.resources.displayMetrics.density.let {
        DynamicRotatorCoverSizes((COVER_WIDTH_DP * it).toInt(), (COVER_HEIGHT_DP * it).toInt(), (SPACING_DP * it).toInt(), 0)
    }

    fun createRotatorSection(
        container: ViewGroup,
        headerText: String,
        items: List<BookModel>,
        onHeaderClicked: () -> Unit,
        onHeaderIconClicked: () -> Unit,
        onItemClicked: DynamicRotatorItemClickListener,
        isKidsMode: Boolean
    ): View = createSection(container, headerText, items, onItemClicked, isKidsMode).apply {
        // Child 0 is the title TextView that createSection adds first, so this makes the header
        // clickable.
        getChildAt(0).setOnClickListener { onHeaderClicked() }
    }

    /** onFirstVisibleAction runs when the section is first shown, onScreenViewAction on each cover click. */
    fun createRotator(
        contentContainer: ViewGroup,
        title: String,
        items: List<BookModel>,
        onFirstVisibleAction: () -> Unit,
        onScreenViewAction: () -> Unit,
        onItemClicked: DynamicRotatorItemClickListener,
        isKidsMode: Boolean
    ): View = createSection(contentContainer, title, items, onItemClicked, isKidsMode, onScreenViewAction).apply {
        // The listener removes itself after the first attach, so moving the view out of a window
        // and back does not repeat the action.
        onAttached(once = true) { onFirstVisibleAction() }
    }

    /** A click on the header asks for the titles behind the section (onRotatorViewResume); showing it asks for nothing. */
    fun createRotatorView(
        parent: ViewGroup,
        sectionName: String,
        items: List<BookModel>,
        onRotatorViewResume: () -> Unit,
        onRotatorViewPause: () -> Unit,
        onRotatorItemClick: DynamicRotatorItemClickListener
    ): View = createSection(parent, sectionName, items, onRotatorItemClick, false).apply {
        // Same header wiring as createRotatorSection, but the section is never styled for kids
        // mode.
        getChildAt(0).setOnClickListener { onRotatorViewResume() }
    }

    protected fun createSection(
        container: ViewGroup,
        title: String,
        items: List<BookModel>,
        listener: DynamicRotatorItemClickListener,
        isKidsMode: Boolean,
        onItemClickedAction: () -> Unit = {}
    ) = LinearLayout(container.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context).apply { text = title; if (isKidsMode) applyKidsModeStyle() })
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = DynamicRotatorAdapter(inflater, coverSizes).apply {
                setItems(items)
                // Every cover click runs the extra action first, then reports the book, its view
                // and its position converted to a string.
                onBookClick = { book, view, position ->
                    onItemClickedAction()
                    listener.onDynamicRotatorItemClicked(book, view as ImageView, position.toString())
                }
            }
        })
    }

    /**
     * Helper for attach and detach callbacks. With once set, it unregisters after the first
     * attach, so the detach callback stops firing as well.
     */
    private fun View.onAttached(once: Boolean, onDetached: () -> Unit = {}, onAttached: () -> Unit) =
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                onAttached()
                if (once) view.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(view: View) = onDetached()
        })

    private companion object {
        const val COVER_WIDTH_DP = 110
        const val COVER_HEIGHT_DP = 165
        const val SPACING_DP = 8
    }
}
