/*
 * Declares one call that yields a list of subscription models through an RxJava Maybe.
 */
package com.velvaren.subscription

import com.velvaren.subscription.domain.model.SubscriptionDomain
import io.reactivex.rxjava3.core.Maybe

interface IPremiumManagementConnector {

    fun fetchPremium(): Maybe<List<SubscriptionDomain>>
}
