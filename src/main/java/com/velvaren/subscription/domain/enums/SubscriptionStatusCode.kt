/*
 * Lists the states a subscription's status code can take.
 */
package com.velvaren.subscription.domain.enums

enum class SubscriptionStatusCode {
    ACTIVE, INACTIVE, PENDING, CANCELLED, RECURRING_INIT_REJECTED, FIRST_PAYMENT_REJECTED
}
