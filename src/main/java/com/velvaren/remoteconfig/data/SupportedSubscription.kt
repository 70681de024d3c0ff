/*
 * Describes one offered subscription, linking a Google Play id to a numeric definition id; its
 * plan list may be null.
 */
package com.velvaren.remoteconfig.data

data class SupportedSubscription(
    val title: String,
    val googlePlaySubscriptionId: String,
    val norleNexSubscriptionDefinitionId: Int,
    val isLimited: Boolean,
    val rulesUrl: String,
    val supportedPlans: List<SupportedSubscriptionPlan>?
)
