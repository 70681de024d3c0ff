/*
 * Maps a verification DTO to KindleVerifiedModel, defaulting missing ids, names and flags while
 * passing the linked-device fields and cycle days through, nulls included.
 */
package com.velvaren.norlenex.kindle.data.model

import com.velvaren.empikapp.util.emptyString
import com.velvaren.norlenex.kindle.data.dto.KindleVerifiedDto

fun KindleVerifiedDto.toKindleVerifiedModel(): KindleVerifiedModel {
    // A missing canSwitchDevice defaults to true; the other flags default to false.
    return KindleVerifiedModel(
        deviceId = deviceId ?: emptyString(),
        deviceName = deviceName ?: emptyString(),
        registered = registered ?: false,
        deviceAvailable = deviceAvailable ?: false,
        canSwitchDevice = canSwitchDevice ?: true,
        currentDeviceId = deviceIdCurrentlyLinked,
        currentDeviceName = deviceNameCurrentlyLinked,
        registrationCycleDays = registrationCycleDays,
    )
}
