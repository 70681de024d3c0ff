/*
 * Describes a product by its id, with an optional title, prices, format and rating that all
 * default to null.
 */
package com.velvaren.norlenex.analytics.data

data class ProductModelAnalytics(
    val productId: String,
    val title: String? = null,
    val price: Float? = null,
    val discountPrice: Float? = null,
    val format: MediaFormatAnalytics? = null,
    val averageRating: Float? = null
) {
    /**
     * Passes type on as format and leaves every other optional field null.
     */
    constructor(productId: String, type: MediaFormatAnalytics?) : this(productId, format = type)
}
