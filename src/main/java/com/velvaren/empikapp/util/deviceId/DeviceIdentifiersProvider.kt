/*
 * Supplies four device identifiers as RxJava Maybes: one read from the injected store manager, a
 * Widevine MediaDrm unique id encoded in Base64, the Android secure id, and the advertising id.
 * Each getter builds a new Maybe on every access. Bodies passed to Maybe.create run once per
 * subscription, and anything they throw reaches subscribers through onError. Once onSuccess is
 * called, the onComplete that follows has no effect.
 */
package com.velvaren.empikapp.util.deviceId

import android.content.Context
import android.media.MediaDrm
import android.provider.Settings
import android.util.Base64
import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.util.emptyString
import com.google.android.exoplayer2.C
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.rxjava3.core.Maybe

class DeviceIdentifiersProvider(
    private val context: Context,
    private val deviceIdStoreManager: IDeviceIdStoreManager
) : IDeviceIdentifiersProvider {

    /**
     * Maybe.just reads the store as soon as the getter is called, not at subscription, unlike the
     * other three.
     */
    override val storedDeviceId: Maybe<String>
        get() = Maybe.just(deviceIdStoreManager.data)

    override val mediaDrmId: Maybe<String>
        get() = Maybe.create { emitter ->
            val mediaDrm = MediaDrm(C.WIDEVINE_UUID)
            val deviceUniqueIdBytes: ByteArray = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            // Base64.DEFAULT wraps lines and ends with a newline, which the trim on the next line
            // removes.
            val deviceUniqueId: String = Base64.encodeToString(deviceUniqueIdBytes, Base64.DEFAULT)
            emitter.onSuccess(deviceUniqueId.trim())
            emitter.onComplete()
        }

    override val androidId: Maybe<String>
        get() = Maybe.create { emitter ->
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            emitter.onSuccess(androidId.trim())
            emitter.onComplete()
        }

    override val advertisingId: Maybe<String>
        get() = Maybe.create { emitter ->
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // A null advertising id is emitted as an empty string instead of the Maybe completing
            // empty.
            emitter.onSuccess(adInfo.id?.trim() ?: emptyString())
            emitter.onComplete()
        }
}
