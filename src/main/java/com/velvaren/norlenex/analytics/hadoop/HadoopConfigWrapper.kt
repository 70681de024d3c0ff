package com.velvaren.norlenex.analytics.hadoop

import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.go.recommender.IHadoopConfigWrapper
import com.velvaren.norlenex.analytics.IAnalyticsConfigWrapper

/**
 * The device id is read once at construction; the user agent is the one the analytics config
 * reports as its build type.
 */
class HadoopConfigWrapper(
    deviceStoreManager: IDeviceIdStoreManager,
    analyticsConfigWrapper: IAnalyticsConfigWrapper,
) : IHadoopConfigWrapper {

    /**
     * Read once, so a device id changed later is not seen by this instance.
     */
    private val deviceId: String = deviceStoreManager.getData()
    /**
     * A null build type becomes an empty user agent, as the column is NOT NULL.
     */
    private val userAgent: String = analyticsConfigWrapper.getBuildType().orEmpty()

    override fun getUserAgent() = userAgent

    override fun getDeviceId() = deviceId
}
