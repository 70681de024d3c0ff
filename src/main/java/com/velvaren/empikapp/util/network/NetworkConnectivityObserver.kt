/*
 * Turns the system's default-network callbacks into a stream of true on available and false on
 * lost.
 */
package com.velvaren.empikapp.util.network

import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.rxjava3.core.Observable

/**
 * Emits true when a network becomes available and false when it is lost.
 */
class NetworkConnectivityObserver(private val connectivityManager: ConnectivityManager) {
    /**
     * Each subscription registers its own callback, so two subscribers receive two independent
     * streams.
     */
    fun observe(): Observable<Boolean> = Observable.create { emitter ->
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = emitter.onNext(true)
            override fun onLost(network: Network) = emitter.onNext(false)
        }
        // The callback follows the system's default network; if one is already up, onAvailable
        // soon fires, so the stream starts with true.
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Disposing the subscription unregisters the callback, so the manager no longer holds a
        // callback for an ended stream.
        emitter.setCancellable { connectivityManager.unregisterNetworkCallback(callback) }
    }
}
