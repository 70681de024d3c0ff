/*
 * Lays out a horizontal list and scales each visible child by how far its center sits from the
 * list's center. Scales are recomputed on every horizontal scroll and once right after each layout
 * pass.
 */
package com.velvaren.empikapp.view.home.foryou

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CarouselLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    // Shrinks each child linearly with its distance from the horizontal center, down to 85% at the edge.
    private fun updateChildScales() {
        // The child's distance is measured against this center, and the same value is the distance
        // at which the smallest scale is reached.
        val parentCenterX = width / 2f
        val distanceToChangeScale = 1f * parentCenterX
        (0 until childCount).forEach { i ->
            val child = getChildAt(i) ?: return@forEach
            // Decorated bounds include item decorations, so the center accounts for any insets the
            // RecyclerView adds.
            val childCenterX = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f
            // Clamping to the half-width keeps children past the edge at the minimum scale instead
            // of shrinking them further.
            val absDeltaX: Float = abs(parentCenterX - childCenterX).coerceAtMost(distanceToChangeScale)
            // Worked example with width 1000: the center is 500, and a child centered at 750 gives
            // a distance of 250 and a scale of 1 - 0.15 * 250 / 500 = 0.925. A centered child
            // stays at 1.0.
            val scale = 1f + SCALE_MAX_RATIO * absDeltaX / distanceToChangeScale
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    /**
     * Scales are set from the children's positions before super applies dx.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        updateChildScales()
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A zero-distance scroll moves nothing but runs the scaling pass, so freshly laid-out
        // children get their scale before any user scroll.
        scrollHorizontallyBy(0, recycler, state)
    }

    companion object {
        /**
         * This is negative, so the scale drops as the distance grows.
         */
        private const val SCALE_MAX_RATIO = -0.15f
    }
}
