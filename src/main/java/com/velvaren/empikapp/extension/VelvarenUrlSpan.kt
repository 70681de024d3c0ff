/*
 * Link span that draws its text without an underline, in a bold style of a bundled font and in a
 * brand colour resource. Because it is private, only this file can use it.
 */
package com.velvaren.empikapp.extension

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.URLSpan

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.velvaren.norlenex.R

private class VelvarenUrlSpan(
    val context: Context,
    url: String
) : URLSpan(url) {

    override fun updateDrawState(textPaint: TextPaint) {
        // The superclass runs first so that the lines below override its default link colour and
        // underline.
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = false
        // The font resource is loaded again on every draw, and Typeface.create applies the bold
        // style to it.
        textPaint.typeface = Typeface.create(
            ResourcesCompat.getFont(context, R.font.velvaren_pro_regular),
            Typeface.BOLD
        )
        textPaint.color = ContextCompat.getColor(context, R.color.velvaren_brand_primary)
    }
}
