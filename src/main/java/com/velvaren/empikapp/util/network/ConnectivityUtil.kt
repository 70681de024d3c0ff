/*
 * Reads the connection state from the active network of the Context held by Koin;
 * isNetworkAvailable is another name for isConnected.
 */
package com.velvaren.empikapp.util.network

import android.content.Context
import android.net.ConnectivityManager
import org.koin.java.KoinJavaComponent

/**
 * Connection state of the device, read from the application Context that Koin holds.
 */
object ConnectivityUtil {
    /**
     * Any failure, such as Koin not yet started, gives null, which the public checks treat as not
     * connected.
     */
    @Suppress("DEPRECATION")
    private fun activeNetwork() = runCatching {
        (KoinJavaComponent.get<Context>(Context::class.java)
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    }.getOrNull()

    @JvmStatic
    fun isConnected(): Boolean = activeNetwork()?.isConnected == true

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isConnected()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifiConnected(): Boolean = activeNetwork()?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true
}
