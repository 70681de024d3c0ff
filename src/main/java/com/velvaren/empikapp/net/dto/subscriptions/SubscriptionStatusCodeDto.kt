/*
 * Lists subscription states, which Gson binds from the statusCode field.
 */
package com.velvaren.empikapp.net.dto.subscriptions

enum class SubscriptionStatusCodeDto {
    ACTIVE,
    INACTIVE,
    PENDING,
    CANCELLED,
    RECURRING_INIT_REJECTED,
    FIRST_PAYMENT_REJECTED
}
