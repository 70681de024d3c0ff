/*
 * Carries, as one list, the strings naming the devices to unregister.
 */
package com.velvaren.empikapp.net.dto.deviceslimit

data class SubscriptionDevicesToUnregisterDto(
    val devicesToUnregister: List<String>
)
