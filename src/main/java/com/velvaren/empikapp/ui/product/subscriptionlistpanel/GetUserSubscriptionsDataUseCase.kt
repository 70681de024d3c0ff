/*
 * Reads the subscriptions held by UserSessionHolder, not fetched anew here, and can narrow them to
 * the definition ids of ongoing ones.
 */
package com.velvaren.empikapp.ui.product.subscriptionlistpanel

import com.velvaren.empikapp.model.common.UserSessionHolder
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * The signed-in user's subscriptions as held by the session, for the subscription list panel.
 */
class GetUserSubscriptionsDataUseCase(
    private val subscriptionsRepository: SubscriptionsRepository,
) {
    /**
     * fromCallable reads the session on each subscription and copies the result into a new list.
     * An empty session gives an empty list, not an empty Maybe.
     */
    fun getUserSubscriptions(): Maybe<List<SubscriptionEntity>> =
        Maybe.fromCallable { UserSessionHolder.getUserSubscriptions().toList() }

    /**
     * Only entries for which isOngoingSubscription is true are kept, mapped to their definitionId.
     */
    fun getUserSubscriptionsDefinitionIds(): Maybe<List<Int>> =
        getUserSubscriptions().map { list -> list.filter { it.isOngoingSubscription() }.map { it.definitionId } }
}
