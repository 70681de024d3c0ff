/*
 * Renders a ScrollView's whole content into a bitmap over a diagonal gradient background,
 * returning null when the bitmap cannot be created.
 */
package com.velvaren.empikapp.ui.yearsummary.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ScrollView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun captureScrollViewBitmap(
    scrollView: ScrollView,
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int
): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        // Height comes from the first child rather than the ScrollView, so content scrolled out of
        // view is captured too; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        bitmap = Bitmap.createBitmap(
            scrollView.width,
            scrollView.getChildAt(0).height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val startColor = ContextCompat.getColor(scrollView.context, startColorRes)
        val endColor = ContextCompat.getColor(scrollView.context, endColorRes)
        // The gradient runs from the top-right corner in the start color to the bottom-left in the
        // end color, and CLAMP holds the end colors past those points.
        paint.shader = LinearGradient(
            scrollView.width.toFloat(), 0F, 0F,
            scrollView.getChildAt(0).height.toFloat(), startColor, endColor, Shader.TileMode.CLAMP
        )
        canvas.drawRect(
            0F,
            0F,
            scrollView.width.toFloat(),
            scrollView.getChildAt(0).height.toFloat(),
            paint
        )
        // This is drawn after the rectangle so the view paints over the gradient.
        scrollView.draw(canvas)
    } catch (e: IllegalArgumentException) {
        // ignore, but bitmap will be null
        bitmap = null
    }
    return bitmap
}
