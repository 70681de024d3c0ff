/*
 * Holds one landing-page subscription entry as an immutable data class, so equals, hashCode and
 * copy come from all twelve constructor fields. Only type and subDescription are non-null; every
 * other field, including bulletExtra, may be absent.
 */
package com.velvaren.remoteconfig.data

data class LandingPageSubscriptionRemoteData(
    val definitionId: Int?,
    val type: String,
    val name: String?,
    val price: String?,
    val subDescription: String,
    val bullet1: String?,
    val bullet2: String?,
    val bullet3: String?,
    val bullet3Number: String?,
    val purchaseUrl: String?,
    val bulletExtra: BulletExtra?,
    val icon: String?
) {
    /**
     * Compile-time string constants: the AVAILABLE_ values all start with subscription_ and the
     * YOUR_ values with your_subscription_, so no value appears in both groups.
     */
    companion object {
        const val AVAILABLE_SUBSCRIPTION_TYPE_FULL = "subscription_full"
        const val AVAILABLE_SUBSCRIPTION_TYPE_PREMIUM = "subscription_epp"
        const val AVAILABLE_SUBSCRIPTION_TYPE_PREMIUM_FREE = "subscription_epf"

        const val YOUR_SUBSCRIPTION_TYPE_PREMIUM = "your_subscription_epp"
        const val YOUR_SUBSCRIPTION_TYPE_PREMIUM_FREE = "your_subscription_epf"
        const val YOUR_SUBSCRIPTION_TYPE_B2B = "your_subscription_b2b"
        const val YOUR_SUBSCRIPTION_TYPE_NONE = "your_subscription_none"
        const val YOUR_SUBSCRIPTION_EGO_MUSIC = "your_subscription_egomusic"
        const val YOUR_SUBSCRIPTION_STANDARD = "your_subscription_standard"
        const val YOUR_SUBSCRIPTION_LIMITED = "your_subscription_limited"
    }
}
