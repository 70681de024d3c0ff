/*
 * Rates the connection once on demand, or as a polled stream that emits only changes.
 */
package com.velvaren.empikapp.connectionquality

import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.network.ConnectivityUtil
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Rates the active network by its downstream bandwidth.
 */
class ConnectionQualityManager(
    private val androidServicesProvider: IAndroidServicesProvider
) {
    fun getConnectionQuality(): ConnectionQuality {
        val connectivityManager = androidServicesProvider.getConnectivityManager()
        // Gives NONE when there is no active network, the system has no capabilities for it, or
        // ConnectivityUtil reports no connection.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.takeIf { ConnectivityUtil.isConnected() }
            ?: return ConnectionQuality.NONE
        // A bandwidth of 1 to 149 kbps is POOR. Zero and anything from 150 up count as GOOD, so
        // 100 gives POOR and 150 gives GOOD.
        return if (capabilities.linkDownstreamBandwidthKbps in 1 until POOR_BELOW_KBPS) ConnectionQuality.POOR else ConnectionQuality.GOOD
    }

    /**
     * Checks at once, then every 5 seconds on RxJava's computation scheduler, emitting only when
     * the rating changes.
     */
    fun observeConnectionQuality(): Observable<ConnectionQuality> =
        Observable.interval(0, CHECK_EVERY_SECONDS, TimeUnit.SECONDS)
            .map { getConnectionQuality() }
            .distinctUntilChanged()

    private companion object {
        const val POOR_BELOW_KBPS = 150
        const val CHECK_EVERY_SECONDS = 5L
    }
}
