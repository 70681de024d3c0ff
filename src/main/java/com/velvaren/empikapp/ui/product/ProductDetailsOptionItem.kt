package com.velvaren.empikapp.ui.product

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One tappable option row of the product details screen (add to list, report, reviews).
 */
open class ProductDetailsOptionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    protected val titleView = TextView(context)

    init {
        // Vertical, so rows added by subclasses stack under the title.
        orientation = VERTICAL
        // The whole row takes taps, not only its text.
        isClickable = true
        addView(titleView)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    /**
     * Reads back the last text passed to setTitle.
     */
    val title: CharSequence get() = titleView.text
}
