package com.pspdfkit.internal.views.contentediting

import com.pspdfkit.internal.TextBlock
import kotlin.math.roundToInt

/**
 * Text metrics for a [TextBlock].
 *
 * It provides the individual widths of the characters and the metrics of the lines of the
 * text block, scaled by the current scale factor.
 *
 * It's fully cached and [invalidateCaches] resets the text metrics after a [TextBlock] content
 * update.
 */
internal class TextMetrics(
    private var textBlock: TextBlock,
    private var scale: Float
) {

    /**
     * More or less a data class of the current line height.
     *
     * This provides top and bottom of the line.
     */
    internal class LineMetrics(val top: Int, val bottom: Int) {

        /** The height of the line. */
        val height: Int = -top + bottom
    }

    /** Caches for individual char widths. */
    private var charWidthCache: Array<Int?> = createCharWidthCache()

    /** Caches for individual line metrics. */
    private var lineMetricsCache: Array<LineMetrics?> = createLineCache()

    /**
     * Get the current view character width for the character at position [index] and return the
     * result as an [Int]. Multiplies by the current scale factor.
     */
    fun getCharWidth(index: Int): Int = charWidthCache[index] ?: run {
        // The width is the rounded right edge minus the rounded left edge. For example, with x
        // 10.4 and width 5.3 at scale 1, round(15.7) minus round(10.4) gives 6, so adjacent
        // characters tile without gaps.
        val textContent = textBlock.elementAt(index, false)
        val bbBox = textContent.element
        charWidthCache[index] = if (bbBox != null) {
            val bboxStart = bbBox.position.x * scale
            (bbBox.size.width * scale + bboxStart).roundToInt() - bboxStart.roundToInt()
        } else {
            // A character with no element takes up no width.
            0
        }
        charWidthCache[index]!!
    }

    fun getLineMetrics(line: Int): LineMetrics {
        // The argument is converted with lineIndexOf before the cache lookup.
        val lineIndex = textBlock.lineIndexOf(line)
        return lineMetricsCache[lineIndex] ?: textBlock.lineAt(lineIndex).let { lineContent ->
            LineMetrics(
                (-lineContent.metrics.ascent * scale).roundToInt(),
                (lineContent.metrics.descent * scale).roundToInt()
            ).apply {
                lineMetricsCache[lineIndex] = this
            }
        }
    }

    /** Delete and rebuild all caches. */
    fun invalidateCaches() {
        // New arrays are sized to the current counts; stale sizes would cause out-of-range
        // indexes.
        charWidthCache = createCharWidthCache()
        lineMetricsCache = createLineCache()
    }

    /**
     * Called when the scale factor is changed. All caches get invalidated subsequently.
     */
    fun setScale(scale: Float) {
        // When the scale has not changed, the cached values are kept.
        if (scale == this.scale) {
            return
        }
        this.scale = scale
        invalidateCaches()
    }

    /** Create an empty width cache with the size of the current character content. */
    private fun createCharWidthCache(): Array<Int?> = arrayOfNulls(textBlock.content.text.length)

    /** Create an empty line cache with the same size as the current line count of this text block. */
    private fun createLineCache(): Array<LineMetrics?> = arrayOfNulls(textBlock.lineCount)
}
