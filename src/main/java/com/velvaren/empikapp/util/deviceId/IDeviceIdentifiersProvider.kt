/*
 * Declares four device identifiers, each delivered as an RxJava Maybe of String.
 */
package com.velvaren.empikapp.util.deviceId

import io.reactivex.rxjava3.core.Maybe

interface IDeviceIdentifiersProvider {

    val storedDeviceId: Maybe<String>

    val mediaDrmId: Maybe<String>

    val androidId: Maybe<String>

    val advertisingId: Maybe<String>
}
