/*
 * Looks up landing page entries by their type string. One filter gives the offer entries in list
 * order, and each lookup property returns the first entry of one held-subscription type. A null
 * list is read as empty, so a config without subscriptions gives an empty offer list and null from
 * every lookup.
 */
package com.velvaren.remoteconfig.data

import com.velvaren.remoteconfig.data.LandingPageSubscriptionRemoteData.Companion.AVAILABLE_SUBSCRIPTION_TYPE_FULL
import com.velvaren.remoteconfig.data.LandingPageSubscriptionRemoteData.Companion.AVAILABLE_SUBSCRIPTION_TYPE_PREMIUM
import com.velvaren.remoteconfig.data.LandingPageSubscriptionRemoteData.Companion.AVAILABLE_SUBSCRIPTION_TYPE_PREMIUM_FREE
import com.velvaren.remoteconfig.data.LandingPageSubscriptionRemoteData.Companion.YOUR_SUBSCRIPTION_EGO_MUSIC
import com.velvaren.remoteconfig.data.LandingPageSubscriptionRemoteData.Companion.YOUR_SUBSCRIPTION_LIMITED
import com.velvaren.remoteconfig.data.LandingPageSubscriptionRemoteData.Companion.YOUR_SUBSCRIPTION_STANDARD
import com.velvaren.remoteconfig.data.LandingPageSubscriptionRemoteData.Companion.YOUR_SUBSCRIPTION_TYPE_B2B
import com.velvaren.remoteconfig.data.LandingPageSubscriptionRemoteData.Companion.YOUR_SUBSCRIPTION_TYPE_PREMIUM
import com.velvaren.remoteconfig.data.LandingPageSubscriptionRemoteData.Companion.YOUR_SUBSCRIPTION_TYPE_PREMIUM_FREE

/**
 * The landing page's texts: one entry per type, the offers ("subscription_*") and the texts for a
 * subscription the user holds ("your_subscription_*").
 */
data class LandingPageRemoteConfig(val subscriptions: List<LandingPageSubscriptionRemoteData>? = null) {

    /**
     * This is recomputed on each read. Entries whose type is not one of the three offer types are
     * dropped, while several entries of the same offer type are all kept.
     */
    val availableSubscriptions: List<LandingPageSubscriptionRemoteData>
        get() = subscriptions.orEmpty().filter { it.type in AVAILABLE_TYPES }

    /**
     * Each getter scans the list again and returns null when no entry has that type.
     */
    val premiumSubscriptionData get() = find(YOUR_SUBSCRIPTION_TYPE_PREMIUM)
    val premiumFreeSubscriptionData get() = find(YOUR_SUBSCRIPTION_TYPE_PREMIUM_FREE)
    val b2BSubscriptionData get() = find(YOUR_SUBSCRIPTION_TYPE_B2B)
    val egoMusicSubscriptionData get() = find(YOUR_SUBSCRIPTION_EGO_MUSIC)
    val standardSubscriptionData get() = find(YOUR_SUBSCRIPTION_STANDARD)
    val limitedSubscriptionData get() = find(YOUR_SUBSCRIPTION_LIMITED)

    /**
     * When types repeat, the first matching entry wins and later ones are ignored.
     */
    private fun find(type: String) = subscriptions.orEmpty().firstOrNull { it.type == type }

    private companion object {
        val AVAILABLE_TYPES = setOf(AVAILABLE_SUBSCRIPTION_TYPE_FULL, AVAILABLE_SUBSCRIPTION_TYPE_PREMIUM, AVAILABLE_SUBSCRIPTION_TYPE_PREMIUM_FREE)
    }
}
