/*
 * Models each subscription kind as a closed set of singletons and data variants, where only the
 * credit-carrying variants implement BaseLimitedSubscription.
 */
package com.velvaren.subscription.domain.model

sealed class SubscriptionTypeVariant {
    /**
     * True only for Limited and PremiumLimited, the two variants that implement the interface.
     */
    val isLimitedSubscription get() = this is BaseLimitedSubscription
    object Standard : SubscriptionTypeVariant()
    data class Limited(
        override val usableCreditsCount: Int,
        override val consumedCreditsCount: Int
    ) : SubscriptionTypeVariant(), BaseLimitedSubscription

    object PremiumFree : SubscriptionTypeVariant()
    object Premium : SubscriptionTypeVariant()
    /**
     * Carries the same credit counts as Limited, so both share the derived creditsInfo.
     */
    data class PremiumLimited(
        override val usableCreditsCount: Int,
        override val consumedCreditsCount: Int
    ) : SubscriptionTypeVariant(), BaseLimitedSubscription

    object Library : SubscriptionTypeVariant()
    object B2B : SubscriptionTypeVariant()
    object Bundlable : SubscriptionTypeVariant()
    object Unknown : SubscriptionTypeVariant()
}
