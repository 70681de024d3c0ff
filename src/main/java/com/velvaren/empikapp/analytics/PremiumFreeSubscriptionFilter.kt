/*
 * Filter that drops premium-free subscriptions when excludePremiumFree is set and keeps every
 * subscription otherwise.
 */
package com.velvaren.empikapp.analytics

import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity

internal class PremiumFreeSubscriptionFilter(
    private val excludePremiumFree: Boolean
) : (SubscriptionEntity) -> Boolean {
    override fun invoke(it: SubscriptionEntity): Boolean {
        return if (excludePremiumFree) {
            !it.isPremiumFreeSubscription()
        } else {
            true
        }
    }
}
