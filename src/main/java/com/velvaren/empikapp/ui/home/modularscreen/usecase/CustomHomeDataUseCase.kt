package com.velvaren.empikapp.ui.home.modularscreen.usecase

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.remoteconfig.IRemoteConfigProvider

/**
 * Subscriptions can add their own rotators to the home page; these are the rotator endpoints of
 * the user's ongoing ones.
 */
class CustomHomeDataUseCase(
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val userSession: UserSession,
) {
    fun getSubscriptionRotatorsEndpoints(): List<String> {
        // Read once, so every entry is checked against the same set of ids.
        val ongoingIds = userSession.userOngoingSubscriptionsDefinitionIds
        // A missing configuration gives an empty list. The order follows the configuration, not
        // the user's subscriptions.
        return remoteConfigProvider.getCustomSubscriptionHomeRotators()?.subscriptionsWithCustomHome.orEmpty()
            .filter { it.subscriptionDefinitionId in ongoingIds }
            .map { it.subscriptionRotatorEndpointName }
    }
}
