package com.velvaren.empikapp.util.network

/**
 * Whether the device is online, and on Wi-Fi.
 */
class CheckNetworkStatusUseCase(private val connectivityManager: android.net.ConnectivityManager? = null) {
    /**
     * Both checks read the state through ConnectivityUtil, not through the manager given to the
     * constructor.
     */
    fun isConnected(): Boolean = ConnectivityUtil.isConnected()
    fun isWifiConnected(): Boolean = ConnectivityUtil.isWifiConnected()
}
