/*
 * A RecyclerView decoration that gives grid items even spacing. Every item gets right and bottom
 * spacing. Items on the leading row and the leading column also get top or left spacing. This way
 * the outer edges and the gaps between items each measure one spacing, assuming every item fills
 * one span.
 */
package com.velvaren.empikapp.view.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val spanCount: Int = 1,
    private val orientation: Int = GridLayoutManager.VERTICAL
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (orientation == GridLayoutManager.VERTICAL) {
            // Vertical example with spanCount 3: positions 0 to 2 form the first row and get top
            // spacing. Positions 0, 3 and 6 start rows and get left spacing.
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.top = verticalSpacing
            }
            if (parent.getChildAdapterPosition(view) % spanCount == 0) {
                outRect.left = horizontalSpacing
            }
        } else {
            // In a horizontal grid, items fill columns first, so positions below spanCount make up
            // the first column.
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.left = horizontalSpacing
            }
            if (parent.getChildAdapterPosition(view) % spanCount == 0) {
                outRect.top = verticalSpacing
            }
        }

        // Because every item gets right and bottom spacing, each gap between neighbours is exactly
        // one spacing wide, matching the edges set above.
        outRect.right = horizontalSpacing
        outRect.bottom = verticalSpacing
    }
}
