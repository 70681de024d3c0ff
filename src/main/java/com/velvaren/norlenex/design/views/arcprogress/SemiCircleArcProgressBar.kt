/*
 * Draws a stroked half-circle gauge: a light-grey track over the top half and, on top of it, a
 * dark-grey arc whose sweep is the stored percent of 180 degrees. Every setter clamps to 0..100,
 * stores the value and invalidates, so onDraw always reads the latest percent. The animated setter
 * feeds its intermediate values through the same field.
 */
package com.velvaren.norlenex.design.views.arcprogress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.velvaren.norlenex.design.R

/** A half-circle gauge, filled from the left by the given percentage. */
class SemiCircleArcProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Must stay declared above the paints, because arcPaint reads it while they are being
     * initialised.
     */
    private val strokeWidthPx = 8 * resources.displayMetrics.density
    private val trackPaint = arcPaint(Color.LTGRAY)
    private val progressPaint = arcPaint(Color.DKGRAY)
    private val arcBounds = RectF()
    private var percent = 0f

    fun setPercent(value: Int) {
        percent = value.coerceIn(0, 100).toFloat()
        invalidate()
    }

    fun setPercentWithAnimation(value: Int) {
        // Always animates up from 0, not from the current percent, over the default ValueAnimator
        // duration.
        ValueAnimator.ofFloat(0f, value.coerceIn(0, 100).toFloat()).apply {
            addUpdateListener { percent = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun applyKidsModeStyle() = setProgressColor(ContextCompat.getColor(context, R.color.kids_mode_accent))

    override fun onDraw(canvas: Canvas) {
        val half = strokeWidthPx / 2
        // The radius fits both half the width and the full height, less half the stroke so the
        // stroke stays inside the view. Example: 200x80 px with an 8 px stroke gives min(100, 80)
        // - 4 = 76.
        val radius = minOf(width / 2f, height.toFloat()) - half
        arcBounds.set(width / 2f - radius, half, width / 2f + radius, half + 2 * radius)
        canvas.drawArc(arcBounds, 180f, 180f, false, trackPaint)
        // The sweep starts at 180° (the left end) and runs clockwise over the top, so percent 25
        // gives 45°.
        canvas.drawArc(arcBounds, 180f, 180f * percent / 100f, false, progressPaint)
    }

    private fun arcPaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
    }
}
