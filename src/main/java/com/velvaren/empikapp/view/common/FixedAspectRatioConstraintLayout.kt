/*
 * A ConstraintLayout whose measured size always keeps a fixed ratio. One side is taken from the
 * parent's measure spec, whatever that spec's mode is, and the other side is that size times
 * aspectRatio. Both sizes are then passed on to ConstraintLayout as EXACTLY specs. The ratio and
 * which side drives it are read once from XML attributes in init.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.R

open class FixedAspectRatioConstraintLayout(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {}

    /**
     * This multiplies the driving side to get the other side: it is height/width when width-driven
     * and width/height otherwise. The default of 1 gives a square.
     */
    private var aspectRatio: Float = 1f

    private var widthDriven: Boolean = true

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes the defaults stand: a ratio of 1, driven by width.
        if (attrs == null) return

        context
            .obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioConstraintLayout, 0, 0)
            .apply {
                aspectRatio = getFloat(R.styleable.FixedAspectRatioConstraintLayout_aspectRatio, aspectRatio)
                widthDriven = getBoolean(R.styleable.FixedAspectRatioConstraintLayout_widthDriven, true)

                invalidate()
                recycle()
            }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (widthDriven) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Example: a width of 301 px with aspectRatio 0.5 gives 150.5, which toInt truncates
            // to a height of 150.
            val height = (width * aspectRatio).toInt()

            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            // Here the measured height drives the result. Example: a height of 200 px with
            // aspectRatio 1.5 gives a width of 300.
            val width = (height * aspectRatio).toInt()

            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }
}
