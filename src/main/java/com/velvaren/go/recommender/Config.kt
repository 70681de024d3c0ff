package com.velvaren.go.recommender

import com.velvaren.remoteconfig.IRemoteConfigProvider

/**
 * Batch settings of the recommender: package size, send interval in seconds and the on/off switch
 * come from remote config; threshold and timeout are fixed.
 */
class Config(
    val packageSize: Long,
    val interval: Long,
    val enabled: Boolean,
    val threshold: Int = DEFAULT_THRESHOLD,
    val timeout: Long = DEFAULT_TIMEOUT_SECONDS,
) {
    /**
     * Zero or negative remote values fall back to defaults: a package size of 0 gives 50, an
     * interval of -1 gives 60 seconds. The on/off switch is taken as is.
     */
    constructor(remoteConfigProvider: IRemoteConfigProvider) : this(
        packageSize = remoteConfigProvider.getRecommenderEventsMaxPackage().takeIf { it > 0 } ?: DEFAULT_PACKAGE_SIZE,
        interval = remoteConfigProvider.getRecommenderEventsInterval().takeIf { it > 0 } ?: DEFAULT_INTERVAL_SECONDS,
        enabled = remoteConfigProvider.isRecommenderEvents(),
    )

    companion object {
        private const val DEFAULT_PACKAGE_SIZE = 50L
        private const val DEFAULT_INTERVAL_SECONDS = 60L
        private const val DEFAULT_THRESHOLD = 1
        private const val DEFAULT_TIMEOUT_SECONDS = 30L
    }
}
