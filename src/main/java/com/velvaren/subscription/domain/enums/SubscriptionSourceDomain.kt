package com.velvaren.subscription.domain.enums

/**
 * Determines source of subscription (ECOM for e-commerce, GOOGLE for subscriptions in Google Play store)
 */
enum class SubscriptionSourceDomain {
    /**
     * UNKNOWN is the value for a source that is neither ECOM nor GOOGLE.
     */
    ECOM, GOOGLE, UNKNOWN
}
