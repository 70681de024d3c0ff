package com.velvaren.subscription.ui.limitdetails.model

import com.velvaren.subscription.domain.model.SubscriptionDomain

/**
 * The rules text, the user's limited subscriptions and their credits used of all.
 */
data class LimitDetailsViewState(
    val limitDetailsRules: String,
    val subscriptions: List<SubscriptionDomain> = emptyList(),
    val usedCount: Int = 0,
    val totalCount: Int = 0
)
