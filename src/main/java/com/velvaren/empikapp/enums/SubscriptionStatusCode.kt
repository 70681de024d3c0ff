/*
 * Subscription status codes, grouped by the extension functions in SubscriptionStatusCodeKt.
 */
package com.velvaren.empikapp.enums

enum class SubscriptionStatusCode {
    ACTIVE, INACTIVE, PENDING, CANCELLED, RECURRING_INIT_REJECTED, FIRST_PAYMENT_REJECTED
}
