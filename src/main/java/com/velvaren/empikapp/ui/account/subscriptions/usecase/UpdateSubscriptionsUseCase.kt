/*
 * Replaces the user's subscriptions in the store manager, clearing before setting so no old
 * entries remain, then copies the same list into the session holder.
 */
package com.velvaren.empikapp.ui.account.subscriptions.usecase

import com.velvaren.empikapp.model.common.UserSessionHolder
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.empikapp.ui.account.subscriptions.data.IUsersSubscriptionsStoreManager

class UpdateSubscriptionsUseCase(private val usersSubscriptionsStoreManager: IUsersSubscriptionsStoreManager) {

    fun replaceSubscriptions(subscriptions: List<SubscriptionEntity>) {
        usersSubscriptionsStoreManager.clear()
        usersSubscriptionsStoreManager.setData(subscriptions)
        UserSessionHolder.setUserSubscriptions(subscriptions)
    }
}
