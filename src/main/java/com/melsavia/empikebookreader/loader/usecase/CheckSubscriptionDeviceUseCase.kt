/*
 * Emits the subscription's device list only when the list is full. A response of any other type,
 * or one with fewer registered devices than the limit, completes the Maybe empty.
 */
package com.melsavia.empikebookreader.loader.usecase

import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.deviceslimit.SubscriptionLimitedDevicesDto
import io.reactivex.rxjava3.core.Maybe

/**
 * The subscription's registered devices, when they fill its limit; empty otherwise.
 */
class CheckSubscriptionDeviceUseCase(
    private val velvarenServiceApi: VelvarenServiceApi,
) {
    /**
     * Example: 3 registered devices with a limit of 3 passes the filter, while 2 of 3 does not.
     */
    fun getDevicesLimit(): Maybe<SubscriptionLimitedDevices> =
        velvarenServiceApi.checkSubscriptionDevices()
            .ofType(SubscriptionLimitedDevicesDto::class.java)
            .filter { it.registeredDevices.size >= it.maxDeviceCount }
            .map { SubscriptionLimitedDevices(it) }
}
