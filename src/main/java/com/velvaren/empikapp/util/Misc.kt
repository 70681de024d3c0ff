/*
 * Small app-wide helpers: guarded execution, the user agent, Bluetooth and e-mail intents, a
 * Task-to-Maybe bridge and playback state names.
 */
package com.velvaren.empikapp.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.velvaren.empikapp.extension.logThrowable
import io.reactivex.rxjava3.core.Maybe
import com.google.android.gms.tasks.Task

/**
 * Runs the block and logs instead of throwing.
 */
inline fun runSafely(block: () -> Unit) {
    // Only Exception is caught, so Errors still propagate.
    try {
        block()
    } catch (e: Exception) {
        logThrowable(e)
    }
}

fun userAgent(): String = "${System.getProperty("http.agent")} (${Build.MANUFACTURER} ${Build.MODEL})"
fun getUserAgent(): String = userAgent()

fun createBluetoothSettingsIntent(): Intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)

@Suppress("MissingPermission")
fun isDeviceConnectedToBluetooth(): Boolean = runCatching {
    BluetoothAdapter.getDefaultAdapter()?.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
}.getOrDefault(false)

fun getSupportEmail(): String = SUPPORT_EMAIL

private const val SUPPORT_EMAIL = "support@velvaren.example"

fun createEmailIntent(subject: String, recipient: String): Intent =
    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$recipient")).putExtra(Intent.EXTRA_SUBJECT, subject)

/**
 * A null task result completes the Maybe empty; tryOnError drops a failure that arrives after the
 * Maybe is disposed.
 */
fun <T : Any> Task<T>.toMaybe(): Maybe<T> = Maybe.create { emitter ->
    addOnSuccessListener { result -> if (result != null) emitter.onSuccess(result) else emitter.onComplete() }
    addOnFailureListener { emitter.tryOnError(it) }
}

/**
 * Values outside 1 to 4 print as their number.
 */
fun Int.toPlaybackStateName(): String = when (this) {
    1 -> "IDLE"
    2 -> "BUFFERING"
    3 -> "READY"
    4 -> "ENDED"
    else -> toString()
}
