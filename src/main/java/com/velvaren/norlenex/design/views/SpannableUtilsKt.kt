/*
 * Helpers that wrap a String in a SpannableString with a single span, falling back to the unstyled
 * string when setSpan rejects the range.
 */
package com.velvaren.norlenex.design.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

/**
 * Returns the string with the given range drawn in the given color,
 * or the plain string if the span cannot be applied.
 */
fun String.foregroundColorSpan(start: Int, end: Int, @ColorInt color: Int): SpannableString {
    return try {
        SpannableString(this).apply {
            // setSpan throws on a bad range: for "Hello" with start 1 and end 9, end exceeds
            // length 5, so the catch returns plain text.
            setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        SpannableString(this)
    }
}

@Suppress("SameParameterValue")
fun String.textAppearanceSpan(
    context: Context,
    @StyleRes textAppearanceResId: Int
): SpannableString {
    return try {
        SpannableString(this).apply {
            // Styles only the first character, range 0 to 1; on an empty string that range is out
            // of bounds and the catch returns an empty, unstyled result.
            setSpan(
                TextAppearanceSpan(context, textAppearanceResId),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        SpannableString(this)
    }
}
