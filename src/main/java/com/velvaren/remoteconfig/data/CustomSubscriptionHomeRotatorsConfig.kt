package com.velvaren.remoteconfig.data

/**
 * Subscriptions whose home screen uses its own rotator endpoint.
 */
data class CustomSubscriptionHomeRotatorsConfig(val subscriptionsWithCustomHome: List<SubscriptionsWithCustomHomeData>?)
