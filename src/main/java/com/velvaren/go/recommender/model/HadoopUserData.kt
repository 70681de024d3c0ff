package com.velvaren.go.recommender.model

import com.velvaren.go.recommender.IHadoopConfigWrapper

/**
 * Who sends the events: the fixed source, the device and the logged-in user (null when logged out).
 */
class HadoopUserData(
    val source: String,
    private val configWrapper: IHadoopConfigWrapper,
) {
    /**
     * Null until set; events made while it is null are stored without a user id.
     */
    private var userId: String? = null

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun getUserId(): String? = userId

    fun getDeviceId(): String = configWrapper.getDeviceId()

    fun getUserAgent(): String = configWrapper.getUserAgent()
}
