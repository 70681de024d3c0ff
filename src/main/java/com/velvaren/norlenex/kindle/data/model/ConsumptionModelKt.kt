/*
 * Copies a ConsumptionModel field by field into the KindleConsumptionRequestDto sent to the API,
 * without changing any value.
 */
@file:JvmName("ConsumptionModelKt")

package com.velvaren.norlenex.kindle.data.model

import com.velvaren.norlenex.kindle.data.dto.KindleConsumptionRequestDto

internal fun ConsumptionModel.toConsumptionRequestDto() = KindleConsumptionRequestDto(
    productId = productId,
    consumptionValue = consumptionValue,
)
