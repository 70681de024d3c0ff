/*
 * Declares accessors for debug mode, environment, optional build type and app version.
 */
package com.velvaren.norlenex.analytics

interface IAnalyticsConfigWrapper {
    fun isDebugMode(): Boolean

    fun getEnvironment(): String

    fun getBuildType(): String?

    fun getAppVersion(): String
}
