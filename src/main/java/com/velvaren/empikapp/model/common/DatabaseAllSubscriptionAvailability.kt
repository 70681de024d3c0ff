package com.velvaren.empikapp.model.common

import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant

/**
 * A subscription a stored book is available in, as kept in the book table.
 */
data class DatabaseAllSubscriptionAvailability(
    val definitionId: Int,
    val subscriptionVariant: SubscriptionVariant,
    val rawSubscriptionVariant: String,
)
