/*
 * Passes subscription reads to SubscriptionsRepository and checks whether a product offers a given
 * subscription.
 */
package com.velvaren.empikapp.ui.account.main.usecase

import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.subscription.domain.model.SubscriptionDomain
import io.reactivex.rxjava3.core.Maybe

/**
 * The subscriptions stored for the signed-in user, readable offline.
 */
class GetUserSubscriptionsUseCase(private val repository: SubscriptionsRepository) {

    /**
     * Same call as getLocalSubscriptions: both read the local table, never the server.
     */
    fun getUserSubscriptions(): Maybe<List<SubscriptionEntity>> = repository.getStoredSubscriptions()

    /**
     * Fetches from the server only and stores nothing, so the local reads won't see the result
     * until it goes to saveSubscriptions.
     */
    fun getRemoteSubscriptions(): Maybe<List<SubscriptionEntity>> = repository.fetchSubscriptions()

    /**
     * Reads from the local table, so it still works offline.
     */
    fun getLocalSubscriptions(): Maybe<List<SubscriptionEntity>> = repository.getStoredSubscriptions()

    /** True when the product lists the subscription's definition among its subscriptions. */
    fun isSubscriptionMatching(productModel: ProductModel, subscription: SubscriptionDomain): Boolean =
        productModel.subscriptionAvailabilityList.orEmpty().any { it.definitionId == subscription.definitionId }
}
