package com.velvaren.empikapp.ui.account.main.usecase

import com.velvaren.empikapp.util.deviceId.IDeviceIdentifiersProvider
import io.reactivex.rxjava3.core.Maybe

/**
 * The device serial sent with the initial data: the DRM id, else the Android id, else the app's own
 * device id (an id the device can't give fails, which counts as missing).
 */
class GetSerialIdUseCase(private val deviceIdentifiersProvider: IDeviceIdentifiersProvider) {
    /**
     * Errors of the first two sources are swallowed so the next is tried; an error from the stored
     * id still fails the result.
     */
    fun getSerialId(): Maybe<String> =
        deviceIdentifiersProvider.mediaDrmId.onErrorComplete()
            .switchIfEmpty(deviceIdentifiersProvider.androidId.onErrorComplete())
            .switchIfEmpty(deviceIdentifiersProvider.storedDeviceId)
}
