/*
 * Mutable cart record whose productId defaults to null and finalPrice to 0.0.
 */
package com.velvaren.norlenex.analytics.data

data class CartModelAnalytics(
    var productId: String? = null,
    var finalPrice: Double = 0.0,
)
