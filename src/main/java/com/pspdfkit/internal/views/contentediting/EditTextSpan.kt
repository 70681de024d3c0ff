/*
 * Replacement span that reserves space for text using the owning ContentEditText's TextMetrics
 * rather than the paint: getSize reports the block's scaled line metrics and character width, and
 * draw paints nothing.
 */
package com.pspdfkit.internal.views.contentediting

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * A replacement span that takes its size from the [TextMetrics] of the owning [ContentEditText].
 */
internal class EditTextSpan(private val editText: ContentEditText) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        val editTextMetrics = editText.textMetrics
        fmi?.apply {
            // start is a character offset; getLineMetrics maps it to a line index through
            // lineIndexOf.
            val lineMetrics = editTextMetrics.getLineMetrics(start)
            top = lineMetrics.top
            bottom = lineMetrics.bottom
            ascent = top
            descent = bottom
        }

        // An offset outside the width cache yields zero width instead of throwing.
        return try {
            editTextMetrics.getCharWidth(start)
        } catch (e: ArrayIndexOutOfBoundsException) {
            0
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Draw nothing.
    }
}
