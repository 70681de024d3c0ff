/*
 * A view that takes one styling color from its XML attributes, keeps it in stylingColor and shows
 * that color's drawable as its background, so the style panel can read which color a tapped circle
 * stands for.
 */
package com.melsavia.empikebookreader.reader.view.stylepanel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R

class ColorCircleView constructor(
    context: Context,
    attrs: AttributeSet
) :
    View(context, attrs) {
    var stylingColor = EBookStylingColor.BLACK

    init {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet) {
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet) {
        context
            .obtainStyledAttributes(attrs, R.styleable.ColorCircleView)
            .let { styledAttrs ->
                // The attribute holds the ordinal of the EBookStylingColor entry
                val colorOrdinal = styledAttrs.getInt(R.styleable.ColorCircleView_stylingColor, 0)
                // When the attribute is unset, the fallback 0 picks the first entry; a value past
                // the last entry throws.
                stylingColor = EBookStylingColor.values()[colorOrdinal]
                background = ContextCompat.getDrawable(context, stylingColor.drawableResId)
                styledAttrs.recycle()
            }
    }
}
