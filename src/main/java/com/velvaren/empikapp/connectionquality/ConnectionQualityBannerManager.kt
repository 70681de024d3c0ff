/*
 * Turns the quality from ConnectionQualityManager into banner data, either once or as a stream of
 * changes.
 */
package com.velvaren.empikapp.connectionquality

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * Whether the connection quality banner shows over a playing product, and with which quality.
 */
class ConnectionQualityBannerData(
    val shouldShow: Boolean,
    val qualityLevel: ConnectionQuality?
) {
    fun shouldShow(): Boolean = shouldShow

    fun quality(): ConnectionQuality? = qualityLevel
}

class ConnectionQualityBannerManager(
    private val connectionQualityManager: ConnectionQualityManager
) {
    /**
     * Only a good connection hides the banner. POOR gives (true, POOR), NONE gives (true, NONE)
     * and GOOD gives (false, GOOD).
     */
    private fun toBannerData(quality: ConnectionQuality) =
        ConnectionQualityBannerData(quality != ConnectionQuality.GOOD, quality)

    /**
     * Checks the quality when subscribed, not when this method is called. The Maybe yields a value
     * or an error, never empty.
     */
    fun getBannerData(productId: String?): Maybe<ConnectionQualityBannerData> =
        Maybe.fromCallable { toBannerData(connectionQualityManager.getConnectionQuality()) }

    fun observeBannerData(productId: String?): Observable<ConnectionQualityBannerData> =
        connectionQualityManager.observeConnectionQuality().map(::toBannerData)

    /**
     * Returns the same stream as observeBannerData, under another name.
     */
    fun observeConnectionQuality(productId: String): Observable<ConnectionQualityBannerData> = observeBannerData(productId)

    fun observeConnectionQualityBanner(productId: String?): Observable<ConnectionQualityBannerData> = observeBannerData(productId)
}
