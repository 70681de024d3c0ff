/*
 * One named group of a user's subscriptions; both fields may be null.
 */
package com.velvaren.empikapp.net.dto.subscriptions

data class UserSubscriptionsModuleDto(
    val module: String? = null,
    val subscriptions: List<SubscriptionDto>? = null,
)
