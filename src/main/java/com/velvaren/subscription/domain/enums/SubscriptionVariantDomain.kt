/*
 * Lists the subscription variants, with UNKNOWN as a catch-all value.
 */
package com.velvaren.subscription.domain.enums

enum class SubscriptionVariantDomain {
    STANDARD, PREMIUM, FREE, LIBRARY, B2B, UNKNOWN
}
