package com.velvaren.norlenex.analytics

/**
 * Read-only build and runtime settings for analytics; the build type may be null.
 */
interface IAnalyticsConfigWrapper {
    val isDebugMode: Boolean

    val environment: String

    val buildType: String?

    val appVersion: String
}
