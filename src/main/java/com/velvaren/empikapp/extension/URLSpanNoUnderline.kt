/*
 * Link span that keeps URLSpan's standard link drawing but removes the underline; it is private,
 * so only this file can use it.
 */
package com.velvaren.empikapp.extension

import android.text.TextPaint
import android.text.style.URLSpan

private class URLSpanNoUnderline(
    url: String
) : URLSpan(url) {

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = false
    }
}
