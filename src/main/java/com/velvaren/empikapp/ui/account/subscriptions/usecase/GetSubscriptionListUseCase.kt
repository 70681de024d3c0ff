/*
 * Refreshes the subscriptions, ignores any refresh failure, then reads the stored list and maps it
 * to domain models.
 */
package com.velvaren.empikapp.ui.account.subscriptions.usecase

import com.velvaren.empikapp.data.datasource.SubscriptionMapper
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.subscription.domain.model.SubscriptionDomain
import io.reactivex.rxjava3.core.Maybe

/**
 * The user's subscriptions, refreshed from the server when it answers and read from the store
 * otherwise.
 */
class GetSubscriptionListUseCase(
    private val subscriptionManagementUseCase: SubscriptionsManagementUseCase,
    private val subscriptionsRepository: SubscriptionsRepository,
) {
    private val subscriptionMapper = SubscriptionMapper()

    /**
     * onErrorComplete lets a failed refresh fall through to the stored read, so a failed refresh
     * still returns what the store holds.
     */
    fun getSubscriptionList(): Maybe<List<SubscriptionDomain>> =
        subscriptionManagementUseCase.refreshSubscriptions()
            .onErrorComplete()
            .andThen(subscriptionsRepository.getStoredSubscriptions())
            .map { subscriptions -> subscriptions.map(subscriptionMapper::entityToDomain) }
}
