/*
 * Fetches subscriptions from the repository, saves them, puts them in the user session and then
 * removes the downloads of ended ones, all as one Completable chain.
 */
package com.velvaren.empikapp.ui.account.subscriptions.usecase

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import io.reactivex.rxjava3.core.Completable

/**
 * Refreshes the user's subscriptions from the server: stored, put in the session, and the downloads
 * of ended subscriptions removed.
 */
class SubscriptionsManagementUseCase(
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase,
    private val removeProductsWithExpiredSubscriptionUseCase: RemoveProductsWithExpiredSubscriptionUseCase,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val userSession: UserSession,
) {
    /**
     * The session is set only after saving succeeds, and removal runs only after both complete. An
     * error in the fetch or the save ends the chain before any removal starts.
     */
    fun refreshSubscriptions(): Completable =
        subscriptionsRepository.fetchSubscriptions()
            .flatMapCompletable { subscriptions ->
                subscriptionsRepository.saveSubscriptions(subscriptions)
                    .andThen(Completable.fromAction { userSession.userSubscriptions = subscriptions })
            }
            .andThen(removeProductsWithExpiredSubscriptionUseCase.removeProducts())

}
