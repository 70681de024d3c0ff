/*
 * Horizontal RecyclerView that by default snaps one page at a time through a PagerSnapHelper, and
 * draws a centred row of dots over its children through an item decoration. The current page's dot
 * is opaque and the rest translucent. The current page is the first fully visible item, or the
 * first partly visible one when none is fully visible. Setters change the dots' position, size,
 * margin and colour and then invalidate, so the next draw uses them.
 */
package com.velvaren.norlenex.design.views.messageslider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.norlenex.design.R

/**
 * Horizontal pager of full-width pages with a row of dots showing the current page. It snaps page
 * by page, unless the caller attaches its own snap helper (setUseCustomSnapper).
 */
open class RecyclerSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val snapHelper = PagerSnapHelper()
    private val density = resources.displayMetrics.density
    private var indicatorOnTop = false
    private var smallIndicator = false
    private var additionalIndicatorMargin = 0
    private var matchHeightToParent = false
    /**
     * Its colour stays the Paint default (black) until applyKidsModeStyle sets the accent;
     * drawIndicator rewrites the alpha for each dot.
     */
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
        addItemDecoration(object : ItemDecoration() {
            override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: State) = drawIndicator(canvas)
        })
    }

    fun setIndicatorOnTop(onTop: Boolean) {
        indicatorOnTop = onTop
        invalidate()
    }

    fun setUseSmallIndicatorSize(small: Boolean) {
        smallIndicator = small
        invalidate()
    }

    fun setAdditionalIndicatorMargin(marginDp: Int) {
        additionalIndicatorMargin = marginDp
        invalidate()
    }

    fun setUseCustomSnapper(custom: Boolean) {
        // Passing null detaches the PagerSnapHelper; calling with false attaches it to this view
        // again.
        snapHelper.attachToRecyclerView(if (custom) null else this)
    }

    /**
     * Only affects children attached after this call, because the height is applied in
     * onChildAttachedToWindow.
     */
    fun setMatchHeightToParent(match: Boolean) {
        matchHeightToParent = match
    }

    fun setRecyclerStartMargin(margin: Float) {
        // With clipToPadding off, pages scroll under the start padding instead of being cut off at
        // it.
        clipToPadding = false
        setPaddingRelative(margin.toInt(), paddingTop, paddingEnd, paddingBottom)
    }

    fun applyKidsModeStyle() {
        dotPaint.color = ContextCompat.getColor(context, R.color.kids_mode_accent)
        invalidate()
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        if (matchHeightToParent) child.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun currentPage(): Int =
        (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()?.takeIf { it >= 0 }
            ?: (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

    private fun drawIndicator(canvas: Canvas) {
        val count = adapter?.itemCount ?: 0
        // No dots are drawn for zero or one page.
        if (count < 2) return
        val radius = density * if (smallIndicator) 3f else 4f
        val spacing = radius * 4
        val margin = density * (12 + additionalIndicatorMargin)
        val y = if (indicatorOnTop) margin else height - margin
        // Centres the row. Example: 3 pages at density 2 give an 8 px radius and 32 px spacing, so
        // the row spans 64 px and startX on a 400 px wide view is 168.
        val startX = (width - spacing * (count - 1)) / 2f
        val current = currentPage()
        for (i in 0 until count) {
            dotPaint.alpha = if (i == current) 255 else 100
            canvas.drawCircle(startX + i * spacing, y, radius, dotPaint)
        }
    }
}
