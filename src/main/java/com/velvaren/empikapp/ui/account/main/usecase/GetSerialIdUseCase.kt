package com.velvaren.empikapp.ui.account.main.usecase

import com.velvaren.empikapp.util.deviceId.IDeviceIdentifiersProvider
import io.reactivex.rxjava3.core.Maybe

/**
 * The device serial sent with the initial data: the DRM id, else the Android id, else the app's own
 * device id.
 */
class GetSerialIdUseCase(private val deviceIdentifiersProvider: IDeviceIdentifiersProvider) {
    fun getSerialId(): Maybe<String> =
        deviceIdentifiersProvider.mediaDrmId
            .switchIfEmpty(deviceIdentifiersProvider.androidId)
            .switchIfEmpty(deviceIdentifiersProvider.storedDeviceId)
}
