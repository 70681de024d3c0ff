/*
 * Fetches the device's public IP address as a Maybe by reading the whole response body from a
 * public service over a Firebase-instrumented URL connection.
 */
package com.velvaren.empikapp.net.usecase

import com.velvaren.empikapp.extension.logError
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import java.net.URL
import java.util.Scanner

class PublicIPAddressUseCase {

    private fun emitPublicIp(it: MaybeEmitter<String>) {
        try {
            val scanner: Scanner = Scanner(
                FirebasePerfUrlConnection.openStream(URL("https://api.ipify.org")),
                "UTF-8"
            ).useDelimiter("\\A")
            val result: String = scanner.next()
            scanner.close()
            it.onSuccess(result)
        } catch (e: Throwable) {
            logError(e)
            // Failures, including network errors, are logged and then passed downstream instead of
            // thrown.
            it.onError(e)
        }
        it.onComplete()
    }

    fun fetchPublicIpAddress(): Maybe<String> {
        // Maybe.create is lazy, so the request runs on each subscription, on the subscriber's
        // thread.
        return Maybe.create { emitPublicIp(it) }
    }

}
