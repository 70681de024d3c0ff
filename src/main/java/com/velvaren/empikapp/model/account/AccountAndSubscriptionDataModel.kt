/*
 * Bundles account data, which may be null, with a list of subscriptions.
 */
package com.velvaren.empikapp.model.account

import com.velvaren.subscription.domain.model.SubscriptionDomain

data class AccountAndSubscriptionDataModel(
    val accountDataModel: AccountDataModel?,
    val subscriptionsList: List<SubscriptionDomain>
)
