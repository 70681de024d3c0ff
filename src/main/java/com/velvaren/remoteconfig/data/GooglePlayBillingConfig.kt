package com.velvaren.remoteconfig.data

/**
 * The store subscriptions the app offers, with their plans and rules.
 */
data class GooglePlayBillingConfig(val supportedSubscriptions: List<SupportedSubscription>? = null)
