package com.velvaren.norlenex.design.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Gives every item the same left, right and bottom spacing, in pixels. */
class HorizontalSpaceItemDecoration(
    private val left: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Top is always 0, and every item gets the same offsets, the last one included.
        outRect.set(left, 0, right, bottom)
    }
}
