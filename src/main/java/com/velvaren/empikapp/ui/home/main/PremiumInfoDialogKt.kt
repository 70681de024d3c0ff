/*
 * Builds the dialog's info text as a SpannableString whose final character is drawn as an icon.
 * The free and premium functions differ only in the drawable they pass to the shared helper. If
 * the drawable cannot be loaded, the plain text comes back with no span.
 */
package com.velvaren.empikapp.ui.home.main

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.extension.dimenToPx

fun createFreeInfoText(context: Context, text: String): SpannableString {
    return createFreeInfoIconText(context, text)
}

fun createPremiumInfoText(context: Context, text: String): SpannableString {
    return createPremiumInfoIconText(context, text)
}

// Replaces the last character of the text with the given icon
private fun createIconSpannable(context: Context, text: String, @DrawableRes iconResId: Int): SpannableString {
    ContextCompat.getDrawable(context, iconResId)?.let { iconDrawable ->
        val offsetPx = dimenToPx(context, R.dimen.D)
        // The icon keeps its intrinsic size but is shifted right by the offset; for example, an 8
        // px offset and a 24 px wide icon span x from 8 to 32.
        iconDrawable.setBounds(
            offsetPx,
            0,
            offsetPx + iconDrawable.intrinsicWidth,
            iconDrawable.intrinsicHeight
        )

        // ALIGN_BOTTOM lines the icon's bottom up with the bottom of the text line.
        val span = ImageSpan(iconDrawable, DynamicDrawableSpan.ALIGN_BOTTOM)
        return SpannableString(text).apply {
            // The text must not be empty, because the span runs from index length - 1 to length.
            setSpan(
                span,
                text.length - 1,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Reached only when getDrawable returns null.
    return SpannableString(text)
}

private fun createFreeInfoIconText(context: Context, text: String): SpannableString {
    return createIconSpannable(context, text, R.drawable.Y0)
}

private fun createPremiumInfoIconText(context: Context, text: String): SpannableString {
    return createIconSpannable(context, text, R.drawable.A1)
}
