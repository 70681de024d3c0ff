package com.velvaren.empikapp

import io.reactivex.rxjava3.core.Maybe

/**
 * The user's subscription state as kids mode reads it: whether one is active now, and the refresh
 * of the subscriptions from the server.
 */
interface ICheckSubscriptionsAtStartupUseCase {
    fun isSubscriptionActive(): Boolean

    /**
     * Callers of the interface get Maybe<*>, without the element type.
     */
    fun checkSubscriptions(): Maybe<*>
}
