/*
 * Holds a device detection response, and every field is nullable so a missing value stays null.
 */
package com.velvaren.norlenex.kindle.data.dto

data class KindleDetectedDto(
    val isKindle: Boolean?,
    val deviceName: String?,
    val deviceId: String?,
    val quantity: Int?,
    val manualIdRequired: Boolean?,
    val modelId: String?
)
