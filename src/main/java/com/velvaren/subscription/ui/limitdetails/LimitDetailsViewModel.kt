/*
 * Loads the data for the limit details screen. The rules text comes from remote config once, at
 * construction. GetInitialData fetches the user's subscriptions, keeps the active or cancelled
 * ones of LIMITED type, orders them and sums their credits. The result is posted as a copy of the
 * current state, so the rules text set at start is kept.
 */
package com.velvaren.subscription.ui.limitdetails

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.emptyString
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.subscription.IPremiumManagementConnector
import com.velvaren.subscription.domain.enums.SubscriptionType
import com.velvaren.subscription.domain.model.SubscriptionDomain
import com.velvaren.subscription.ui.limitdetails.model.LimitDetailsIntent
import com.velvaren.subscription.ui.limitdetails.model.LimitDetailsViewEffect
import com.velvaren.subscription.ui.limitdetails.model.LimitDetailsViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable

class LimitDetailsViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val premiumManagementConnector: IPremiumManagementConnector,
    private val remoteConfigProvider: IRemoteConfigProvider
) : BaseViewModel<LimitDetailsViewState, LimitDetailsViewEffect, LimitDetailsIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Only the rules text is passed in; a missing config or missing rules field becomes an empty
     * string, and the other state fields keep their defaults.
     */
    private val initialState: LimitDetailsViewState = LimitDetailsViewState(
        remoteConfigProvider.getLimitedSubscriptionConfig()?.limitDetailsRules ?: emptyString()
    )

    override fun createInitialState(): LimitDetailsViewState = initialState

    override fun reduce(oldState: LimitDetailsViewState, intent: LimitDetailsIntent) = when (intent) {
        LimitDetailsIntent.GetInitialData -> loadInitialData()
    }

    private fun loadInitialData() {
        rxSubscribeMaybe(premiumManagementConnector.fetchPremium(), { list ->
            val activeLimitedSubs = list
                .filter { it.subscriptionType == SubscriptionType.LIMITED }
                .filter { activeSubscription -> activeSubscription.isActiveOrCancelled() }
                .sortedBy { it.priority }

            postState(
                currentState.copy(
                    subscriptions = activeLimitedSubs,
                    usedCount = activeLimitedSubs.mapNotNull {
                        it.creditsInfo
                    }.sumOf {
                        it.toLimited().creditsUsed
                    },
                    totalCount = activeLimitedSubs.mapNotNull {
                        it.creditsInfo
                    }.sumOf {
                        it.toLimited().totalLimit
                    },
                )
            )
        })
    }

    /**
     * Sort key, smaller first; a subscription for which isLimited holds gets 1 even if
     * isPremiumLimited also holds, and sortedBy keeps the fetched order among equal keys.
     */
    private val SubscriptionDomain.priority: Int
        get() = when {
            isLimited() -> 1
            isPremiumLimited() -> 2
            else -> 3
        }
}
