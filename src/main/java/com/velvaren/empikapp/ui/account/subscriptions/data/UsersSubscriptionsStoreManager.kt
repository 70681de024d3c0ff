/*
 * Reads and writes the user's subscriptions by delegating storage to UserSessionHolder.
 */
package com.velvaren.empikapp.ui.account.subscriptions.data

import com.velvaren.empikapp.model.common.UserSessionHolder
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity

/**
 * The subscriptions of the signed-in user as the session holds them.
 */
class UsersSubscriptionsStoreManager : IUsersSubscriptionsStoreManager {

    override fun clear() = UserSessionHolder.clearUserSubscriptions()

    override fun setData(data: List<SubscriptionEntity>) = UserSessionHolder.setUserSubscriptions(data)

    /**
     * toList returns a new list, so callers can't change the holder's list through it.
     */
    override fun getData(): List<SubscriptionEntity> = UserSessionHolder.getUserSubscriptions().toList()

    override fun getActiveSubscriptions(): List<SubscriptionEntity> = getData().filter { it.isActiveSubscription() }

    /**
     * An out-of-range index gives null.
     */
    override fun getSubscription(index: Int): SubscriptionEntity? = getData().getOrNull(index)
}
