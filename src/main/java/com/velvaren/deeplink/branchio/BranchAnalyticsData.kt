/*
 * Holds three nullable attribution strings reported when a Branch session starts.
 */
package com.velvaren.deeplink.branchio

data class BranchAnalyticsData(
    val medium: String?,
    val source: String?,
    val campaign: String?
)
