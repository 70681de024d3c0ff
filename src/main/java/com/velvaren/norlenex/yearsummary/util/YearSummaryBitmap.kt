package com.velvaren.norlenex.yearsummary.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ScrollView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Draws the page's whole scrollable content over a background that runs from the background
 * colour at the top to the footer colour at the bottom. The logo is drawn by the page itself in
 * shared mode. Null when the page has no size yet.
 */
@Suppress("UNUSED_PARAMETER")
fun createBitmap(
    scrollView: ScrollView,
    @ColorRes drawableBackground: Int,
    @ColorRes drawableLogo: Int,
    @ColorRes drawableFooter: Int,
): Bitmap? {
    val width = scrollView.width
    // Uses the height of the content rather than the visible viewport, so the whole scrolled page
    // is captured.
    val height = scrollView.getChildAt(0)?.height ?: 0
    // Bitmap.createBitmap throws for a zero size. Null is returned instead before layout has
    // measured the page.
    if (width <= 0 || height <= 0) return null
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint().apply {
        shader = LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            ContextCompat.getColor(scrollView.context, drawableBackground),
            ContextCompat.getColor(scrollView.context, drawableFooter),
            Shader.TileMode.CLAMP
        )
    }
    // The gradient is filled first so that scrollView.draw paints the content over it.
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    scrollView.draw(canvas)
    return bitmap
}
