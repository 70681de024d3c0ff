package com.velvaren.go.recommender

/**
 * Device values the app gives the recommender for every event it stores.
 */
interface IHadoopConfigWrapper {
    /**
     * Both values go into NOT NULL columns of each stored event.
     */
    fun getUserAgent(): String

    fun getDeviceId(): String
}
