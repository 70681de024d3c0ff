/*
 * Domain-side pair of a product and the consumption value recorded for it.
 */
package com.velvaren.norlenex.kindle.data.model

data class ConsumptionModel(
    val productId: String,
    val consumptionValue: String,
)
