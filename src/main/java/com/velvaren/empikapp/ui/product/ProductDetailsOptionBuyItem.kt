/*
 * Adds a price line under the inherited option row's title. The parent's init adds the title
 * first, so in the vertical layout this view comes second.
 */
package com.velvaren.empikapp.ui.product

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Option row that also shows the product's price.
 */
class ProductDetailsOptionBuyItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProductDetailsOptionItem(context, attrs) {

    private val priceView = TextView(context)

    init {
        addView(priceView)
    }

    fun setPrice(price: CharSequence) {
        priceView.text = price
    }
}
