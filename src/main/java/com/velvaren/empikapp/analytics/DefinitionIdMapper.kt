/*
 * Maps a subscription to its definition id, for use as a function value in map calls.
 */
package com.velvaren.empikapp.analytics

import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity

internal object DefinitionIdMapper : (SubscriptionEntity) -> Int {
    override fun invoke(it: SubscriptionEntity): Int {
        return it.definitionId
    }
}
