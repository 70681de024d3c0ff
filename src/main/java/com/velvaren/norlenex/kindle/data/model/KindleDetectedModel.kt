/*
 * What the Kindle device check reports: the device, its count, and whether manual ID entry is
 * needed.
 */
package com.velvaren.norlenex.kindle.data.model

data class KindleDetectedModel(
    val isKindle: Boolean,
    val deviceName: String?,
    val deviceId: String,
    val quantity: Int,
    val manualIdRequired: Boolean,
)
