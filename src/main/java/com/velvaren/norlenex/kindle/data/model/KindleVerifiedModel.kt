/*
 * Holds device registration state as plain values; only the currently linked device fields and
 * registrationCycleDays may be null.
 */
package com.velvaren.norlenex.kindle.data.model

data class KindleVerifiedModel(
    val deviceId: String,
    val deviceName: String,
    val registered: Boolean,
    val deviceAvailable: Boolean,
    val canSwitchDevice: Boolean,
    val currentDeviceId: String?,
    val currentDeviceName: String?,
    val registrationCycleDays: Int?,
)
