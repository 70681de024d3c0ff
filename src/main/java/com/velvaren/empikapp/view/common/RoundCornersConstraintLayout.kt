/*
 * Clips the layout and its children to a rounded rectangle. The outline provider builds the shape
 * from the view's current size, and clipping to that outline makes all drawing follow it.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout

/** ConstraintLayout whose content is clipped to rounded corners. */
open class RoundCornersConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Radius in pixels, e.g. 8 dp at a density of 2.0 gives 16 px.
     */
    private val cornerRadius = CORNER_RADIUS_DP * resources.displayMetrics.density

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
        clipToOutline = true
    }

    companion object {
        private const val CORNER_RADIUS_DP = 8
    }
}
