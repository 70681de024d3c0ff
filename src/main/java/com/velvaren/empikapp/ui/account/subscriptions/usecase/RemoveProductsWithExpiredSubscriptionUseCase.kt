/*
 * Collects the ids of stored subscriptions that are not ongoing and passes them to the offline
 * products manager for removal. When there are none, it completes at once.
 */
package com.velvaren.empikapp.ui.account.subscriptions.usecase

import com.velvaren.empikapp.ui.account.subscriptions.data.IUsersSubscriptionsStoreManager
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import io.reactivex.rxjava3.core.Completable

/**
 * Removes the downloaded files of titles taken with a subscription that is no longer active or
 * cancelled.
 */
class RemoveProductsWithExpiredSubscriptionUseCase(
    private val subscriptionsStoreManager: IUsersSubscriptionsStoreManager,
    private val offlineProductsManager: IOfflineProductsManager,
) {
    /**
     * Deferred so the stored data is read when the Completable is subscribed, not when it is
     * built.
     */
    fun removeProducts(): Completable = Completable.defer {
        val expiredSubscriptionIds = subscriptionsStoreManager.getData()
            .filter { !it.isOngoingSubscription() }
            .map { it.subscriptionId }
        if (expiredSubscriptionIds.isEmpty()) Completable.complete()
        else offlineProductsManager.removeProductsOfSubscriptions(expiredSubscriptionIds)
    }
}
