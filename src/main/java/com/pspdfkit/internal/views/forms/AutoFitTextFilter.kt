/*
 * Shortens text typed or pasted into a FormTextView so the field's content still fits the view.
 * The filter builds the text the field would hold after the edit, sizes a copy of the view's paint
 * with the view's calculateTextSize, and measures the result. One-line fields are checked against
 * the inner width; other fields get a DynamicLayout checked against the inner height. While the
 * text doesn't fit, the first character of the inserted text is dropped and the check runs again.
 */
package com.pspdfkit.internal.views.forms

import android.graphics.Rect
import android.text.DynamicLayout
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint

class AutoFitTextFilter(private val textView: FormTextView) : InputFilter {

    /** Allocation re-use. */
    private val bounds = Rect()

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {

        val insertText = source.subSequence(start, end)
        // A copy, so setting the text size here leaves the view's own paint untouched.
        val textPaint = TextPaint().apply { set(textView.paint) }
        var result: CharSequence = insertText

        if (textView.maxLines == 1) {

            val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight

            while (result.isNotEmpty()) {
                // Inserting "xyz" after "ab" tries "abxyz", then "abyz", then "abz".
                val output = dest.replaceRange(dstart, dend, result).toString()
                textPaint.textSize = textView.calculateTextSize(output)
                textPaint.getTextBounds(output, 0, output.length, bounds)
                // Bounds exactly equal to the available width count as too wide.
                if (bounds.width() < availableWidth) {
                    break
                }
                result = result.drop(1)
            }
        } else {
            val availableHeight = textView.height - textView.paddingBottom - textView.paddingTop
            val builder = SpannableStringBuilder(dest.replaceRange(dstart, dend, insertText))

            // Without a layout (before the first layout pass) the input is accepted unchanged.
            textView.layout?.let {
                val layout = DynamicLayout(
                    builder,
                    textPaint,
                    it.width,
                    it.alignment,
                    it.spacingMultiplier,
                    it.spacingAdd,
                    false,
                )

                // The additional layout pass here will try to fit the text within the View's bounds
                // by reducing text size and thus height of the computed Layout.
                while (result.isNotEmpty()) {
                    textPaint.textSize = textView.calculateTextSize(builder.toString())
                    // A layout of a single line is always accepted, whatever its height.
                    if (layout.lineCount == 1 || layout.height < availableHeight) {
                        break
                    }
                    result = result.drop(1)
                    // Rewriting the builder lets the DynamicLayout, which watches it, reflow for
                    // the next check.
                    builder.replace(0, builder.length, dest.replaceRange(dstart, dend, result))
                }
            }
        }

        // Null keeps the source as typed; an empty result rejects the insertion.
        return if (result == insertText) null else result
    }
}
