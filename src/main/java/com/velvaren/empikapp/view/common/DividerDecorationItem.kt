/*
 * Reserves room under each item except the last in getItemOffsets, then draws a 1-pixel rectangle
 * into that room in onDraw. The line runs from the margin past the list's left padding to the
 * list's right padding.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.norlenex.design.R

/**
 * A one-pixel line under every item but the last, indented from the left by the given margin,
 * with optional space above and below it. Kids mode draws it in the kids-mode accent colour.
 */
class DividerDecorationItem(
    context: Context,
    @DimenRes leftMargin: Int? = null,
    @ColorRes colorResId: Int? = null,
    isKidsMode: Boolean = false,
    @DimenRes verticalSizeButtom: Int? = null,
    @DimenRes verticalSizeTop: Int? = null,
    kidsMode: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val left = leftMargin?.let { context.resources.getDimensionPixelSize(it) } ?: 0
    private val spaceBelow = verticalSizeButtom?.let { context.resources.getDimensionPixelSize(it) } ?: 0
    private val spaceAbove = verticalSizeTop?.let { context.resources.getDimensionPixelSize(it) } ?: 0
    private val paint = Paint().apply {
        // Either kids flag overrides colorResId; otherwise a null colorResId falls back to the
        // design library's divider colour.
        val color = if (isKidsMode || kidsMode) R.color.kids_mode_accent else colorResId ?: R.color.divider
        this.color = ContextCompat.getColor(context, color)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example: spaceAbove 8 and spaceBelow 4 reserve 13 pixels under the item, and the line is
        // drawn 8 pixels below the item's bottom edge.
        if (!isLast(view, parent)) outRect.set(0, 0, 0, spaceAbove + DIVIDER_HEIGHT + spaceBelow)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val top = child.bottom + spaceAbove
            canvas.drawRect((parent.paddingLeft + left).toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), (top + DIVIDER_HEIGHT).toFloat(), paint)
        }
    }

    /**
     * Compares the adapter position with the last index. With no adapter the last index is -1,
     * which also matches a child that has no adapter position.
     */
    private fun isLast(view: View, parent: RecyclerView) =
        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

    companion object {
        private const val DIVIDER_HEIGHT = 1
    }
}
