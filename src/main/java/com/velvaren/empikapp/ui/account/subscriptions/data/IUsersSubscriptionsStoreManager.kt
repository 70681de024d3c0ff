/*
 * Declares a store for the user's subscriptions: replace, clear or read the list, filter active
 * entries, or look one up by index, possibly null.
 */
package com.velvaren.empikapp.ui.account.subscriptions.data

import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity

interface IUsersSubscriptionsStoreManager {

    fun clear()

    fun setData(data: List<SubscriptionEntity>)

    fun getData(): List<SubscriptionEntity>

    fun getActiveSubscriptions(): List<SubscriptionEntity>

    fun getSubscription(index: Int): SubscriptionEntity?

}
