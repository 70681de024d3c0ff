package com.velvaren.appstore

/**
 * Whether Google Play services can be used on this device.
 */
fun interface IGoogleServicesProvider {
    /**
     * A fun interface, so a function reference can implement it, as the DI module does.
     */
    fun isGoogleServicesAvailable(): Boolean
}
