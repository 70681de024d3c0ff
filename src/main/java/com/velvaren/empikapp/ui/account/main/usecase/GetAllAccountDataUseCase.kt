/*
 * Combines the stored account data and the subscription list into one model, optionally fetching
 * initial data from the server first.
 */
package com.velvaren.empikapp.ui.account.main.usecase

import com.velvaren.empikapp.model.account.AccountAndSubscriptionDataModel
import com.velvaren.empikapp.ui.account.subscriptions.usecase.GetSubscriptionListUseCase
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * The stored account data with the user's subscriptions; a forced call first reloads both from the
 * server.
 */
class GetAllAccountDataUseCase(
    private val getSubscriptionListUseCase: GetSubscriptionListUseCase,
    private val storedAccountDataUseCase: StoredAccountDataUseCase,
    private val initialDataUseCase: InitialDataUseCase,
) {
    /**
     * When forced, the initial-data Observable must complete before the reads start; its items are
     * ignored and its error ends the chain. Each source is defaulted so that zip always emits. For
     * example, with no stored account the result is AccountAndSubscriptionDataModel(null,
     * subscriptions).
     */
    fun execute(isForced: Boolean = false): Maybe<AccountAndSubscriptionDataModel> =
        (if (isForced) Completable.fromObservable(initialDataUseCase.fetchInitialData()) else Completable.complete())
            .andThen(
                Maybe.zip(
                    storedAccountDataUseCase.get().map { listOf(it) }.defaultIfEmpty(emptyList()).toMaybe(),
                    getSubscriptionListUseCase.getSubscriptionList().defaultIfEmpty(emptyList()).toMaybe()
                ) { account, subscriptions -> AccountAndSubscriptionDataModel(account.firstOrNull(), subscriptions) }
            )
}
