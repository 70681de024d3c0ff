package com.velvaren.empikapp.analytics

import android.content.Context
import android.os.Bundle
import com.velvaren.empikapp.extension.putParam
import com.velvaren.empikapp.extension.toAnalyticsValue
import com.velvaren.empikapp.model.payments.CartModel
import com.velvaren.norlenex.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number of decimal places kept for prices sent to analytics.
 */
const val ANALYTICS_ROUND_SCALE = 2

fun getCartPrice(cartModel: CartModel): Double {
    val price: Double = getFirstProductEffectivePrice(cartModel = cartModel)
    return price
}

internal fun Bundle.putIsPdfParam(isPdf: Boolean, context: Context): Bundle {
    putParam(
        this, context.getString(R.string.analytics_param_is_pdf),
        toAnalyticsValue(isPdf, context)
    )
    return this
}

internal fun Double.roundToScale(scale: Int): Double {
    return roundSafely(this, scale)
}

private fun getFirstProductEffectivePrice(cartModel: CartModel): Double {
    var price = 0.0
    // A null or empty cart reports 0.0; only the first product counts.
    if (cartModel.productsInCart.isNullOrEmpty().not()) {
        val product = cartModel.productsInCart?.firstOrNull()
        if (product?.hasDiscount() == true) {
            product.discountPrice?.parsePrice()?.let {
                price = it
            }
        } else {
            product?.price?.parsePrice()?.let {
                price = it
            }
        }
    }
    return price
}

// Rounds up to the given scale; returns 0.0 when the value cannot be rounded.
private fun roundSafely(value: Double, scale: Int): Double {
    var roundedValue = 0.0
    try {
        // CEILING rounds toward positive infinity: 12.341 becomes 12.35, -12.349 becomes -12.34;
        // NaN or infinity throw and give 0.0.
        roundedValue = BigDecimal.valueOf(value).setScale(scale, RoundingMode.CEILING).toDouble()
    } catch (exception: Exception) {
        // do nothing
    }
    return roundedValue
}

private fun String.parsePrice(): Double? {
    // Unparsable text gives null, so the caller keeps its 0.0 default.
    return this.toDoubleOrNull()?.roundToScale(ANALYTICS_ROUND_SCALE)
}
