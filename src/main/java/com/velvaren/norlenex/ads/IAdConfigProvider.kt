package com.velvaren.norlenex.ads

/**
 * What the ad configuration allows.
 */
interface IAdConfigProvider {
    /**
     * Whether the user may be asked to opt in to measurement.
     */
    fun allowOptInForMeasurement(): Boolean
}
