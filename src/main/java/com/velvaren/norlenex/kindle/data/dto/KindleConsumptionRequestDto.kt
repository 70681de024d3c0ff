/*
 * Pairs a product identifier with a consumption value, both nullable strings.
 */
package com.velvaren.norlenex.kindle.data.dto

data class KindleConsumptionRequestDto(
    val productId: String?,
    val consumptionValue: String?,
)
