/*
 * Maps the device detection DTO to its model, defaulting missing flags to false, quantity to 0,
 * and deviceId to defaultString(). deviceName stays nullable.
 */
@file:JvmName("KindleDetectedModelKt")

package com.velvaren.norlenex.kindle.data.model

import com.velvaren.empikapp.util.defaultString
import com.velvaren.norlenex.kindle.data.dto.KindleDetectedDto

internal fun KindleDetectedDto.toKindleDetectedModel() = KindleDetectedModel(
    isKindle = isKindle ?: false,
    deviceName = deviceName,
    deviceId = deviceId ?: defaultString(),
    quantity = quantity ?: 0,
    manualIdRequired = manualIdRequired ?: false,
)
