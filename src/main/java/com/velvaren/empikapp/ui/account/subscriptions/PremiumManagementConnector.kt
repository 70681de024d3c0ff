/*
 * Fetches the subscriptions from the repository and maps each entity to SubscriptionDomain for the
 * subscription module.
 */
package com.velvaren.empikapp.ui.account.subscriptions

import com.velvaren.empikapp.data.datasource.SubscriptionMapper
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.subscription.IPremiumManagementConnector
import com.velvaren.subscription.domain.model.SubscriptionDomain
import io.reactivex.rxjava3.core.Maybe

/**
 * Gives the subscription module the user's subscriptions as the server has them now.
 */
class PremiumManagementConnector(private val subscriptionsRepository: SubscriptionsRepository) : IPremiumManagementConnector {

    private val subscriptionMapper = SubscriptionMapper()

    /**
     * Mapping keeps the repository's order, and an empty Maybe stays empty.
     */
    override fun fetchPremium(): Maybe<List<SubscriptionDomain>> =
        subscriptionsRepository.fetchSubscriptions().map { it.map(subscriptionMapper::entityToDomain) }
}
