package com.velvaren.empikapp

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import io.reactivex.rxjava3.core.Maybe
import org.koin.dsl.module

/**
 * Active means an ongoing subscription that comes with kids mode (premium, paid or free). The
 * check fetches the subscriptions, stores them and puts them in the session.
 */
class CheckSubscriptionsAtStartupUseCase(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val userSession: UserSession
) : ICheckSubscriptionsAtStartupUseCase {

    /**
     * Reads the session only; nothing is fetched here.
     */
    override fun isSubscriptionActive(): Boolean = userSession.hasSubscriptionsEligibleForKidsMode()

    /**
     * The session is updated only after the save completes; an empty fetch skips both, and a
     * failed save leaves the session unchanged.
     */
    override fun checkSubscriptions(): Maybe<List<SubscriptionEntity>> =
        subscriptionsRepository.fetchSubscriptions()
            .flatMap { subscriptions -> subscriptionsRepository.saveSubscriptions(subscriptions).andThen(Maybe.just(subscriptions)) }
            .doOnSuccess { subscriptions -> userSession.userSubscriptions = subscriptions }
}

val checkSubscriptionsAtStartupModule = module {
    single<ICheckSubscriptionsAtStartupUseCase> { CheckSubscriptionsAtStartupUseCase(get(), get()) }
}
