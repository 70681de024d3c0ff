/*
 * A FrameLayout whose height is always its spec width times ratioHeightToWidth. The default ratio
 * is 4/3, and subclasses may override it. The parent's height spec is ignored, and both sizes
 * reach FrameLayout as EXACTLY specs.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.velvaren.empikapp.R

open class FixedAspectRatioFrameLayout(
    context: Context
) : FrameLayout(context) {

    companion object {}

    /**
     * This is height divided by width. With the default, a width of 300 px measures 400 px tall.
     */
    protected open var ratioHeightToWidth: Float = 4f / 3f

    init {
        applyAttributes(context, null)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs ?: return

        context
            .obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout, 0, 0)
            .apply {
                val widthRatio = getInt(R.styleable.FixedAspectRatioFrameLayout_widthRatio, -1)
                val heightRatio = getInt(R.styleable.FixedAspectRatioFrameLayout_heightRatio, -1)
                // Both values must be positive. The -1 default marks a missing attribute, and in
                // that case the current ratio is kept.
                if (widthRatio > 0 && heightRatio > 0) {
                    // Multiplying by 1f makes this floating-point division. Example: widthRatio 16
                    // and heightRatio 9 give 0.5625, where integer division would give 0.
                    ratioHeightToWidth = heightRatio * 1f / widthRatio
                }

                invalidate()
                recycle()
            }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = (width * ratioHeightToWidth).toInt()

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
