/*
 * Holds one Google Play plan id, its enabled flag and an optional description.
 */
package com.velvaren.remoteconfig.data

data class SupportedSubscriptionPlan(
    val googlePlaySubscriptionPlanId: String,
    val enabled: Boolean,
    val description: String?
)
