/*
 * Maps the consumption response DTO to its model, turning a null message into defaultString()
 * while passing reason through so it may stay null.
 */
@file:JvmName("KindleConsumptionModelKt")

package com.velvaren.norlenex.kindle.data.model

import com.velvaren.empikapp.util.defaultString
import com.velvaren.norlenex.kindle.data.dto.KindleConsumptionDto

internal fun KindleConsumptionDto.toKindleConsumptionModel() = KindleConsumptionModel(
    message = message ?: defaultString(),
    reason = reason,
)
