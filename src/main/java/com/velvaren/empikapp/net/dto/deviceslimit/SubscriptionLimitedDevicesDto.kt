/*
 * Subscription device-limit data: an overall maximum, the registered devices, and per-type maxima
 * that default to null when absent.
 */
package com.velvaren.empikapp.net.dto.deviceslimit

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class SubscriptionLimitedDevicesDto(
    val maxDeviceCount: Int,
    val registeredDevices: List<Device>,
    val deviceLimitType: String,
    val maxPhoneCount: Int? = null,
    val maxReaderCount: Int? = null,
) : DefaultDto()
