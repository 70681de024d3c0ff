/*
 * Predicate that keeps a subscription whenever its status code is anything other than INACTIVE,
 * for filtering subscription lists.
 */
package com.velvaren.empikapp.analytics

import com.velvaren.subscription.domain.enums.SubscriptionStatusCode
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity

internal object ActiveSubscriptionFilter : (SubscriptionEntity) -> Boolean {
    override fun invoke(it: SubscriptionEntity): Boolean {
        return it.statusCode != SubscriptionStatusCode.INACTIVE
    }
}
