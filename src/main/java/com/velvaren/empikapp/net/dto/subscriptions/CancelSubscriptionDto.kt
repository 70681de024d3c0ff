/*
 * Holds a subscription id and whether the user may deactivate it.
 */
package com.velvaren.empikapp.net.dto.subscriptions

data class CancelSubscriptionDto(
    val subscriptionId: String,
    val canBeDeactivatedByUser: Boolean
)
