/*
 * Converts a SubscriptionDomain into the view model variant that the subscription list adapter
 * renders. The checks run in a fixed order, and a subscription matching several predicates takes
 * the first one: premium, premium limited, free, B2B, library, inactive, then standard as the
 * fallback. Every variant except Expired carries a label built from the status label plus an
 * optional localized test-period suffix, and a status of ACTIVE or ERROR. B2B entries also look up
 * their gradient colors through the interactor by sub-variant name.
 */
package com.velvaren.empikapp.ui.account.main

import androidx.compose.runtime.internal.StabilityInferred

import com.velvaren.empikapp.R
import com.velvaren.empikapp.ui.account.main.model.SubscriptionListViewModel
import com.velvaren.empikapp.ui.home.modularscreen.usecase.B2BSubscriptionInteractor
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.view.account.SubscriptionStatus
import com.velvaren.remoteconfig.data.B2BSubscription
import com.velvaren.subscription.domain.model.SubscriptionDomain

@StabilityInferred(parameters = 0)
class SubscriptionListViewItemMapper(
    private val resourceProvider: ResourceProvider,
    private val b2BSubscriptionInteractor: B2BSubscriptionInteractor
) {

    /**
     * A null sub-variant name skips the lookup and yields null, and the B2B item then gets null
     * colors.
     */
    private fun findB2BSubscription(subscriptionId: String?): B2BSubscription? {
        return subscriptionId?.let {
            b2BSubscriptionInteractor.getSubscription(it)
        }
    }

    /**
     * The suffix is joined with one space; for example, a status label "Active" in a test period
     * becomes "Active" followed by a space and the test-period string.
     */
    private fun SubscriptionDomain.getDescription(): String {
        return if (isTestPeriod()) {
            "${statusLabel} ${resourceProvider.getString(R.string.subscription_test_period)}"
        } else {
            statusLabel
        }
    }

    /**
     * A cancelled subscription still shows as ACTIVE; every other state maps to ERROR.
     */
    private fun SubscriptionDomain.getSubscriptionStatus(): SubscriptionStatus {
        return if (isActiveOrCancelled()) {
            SubscriptionStatus.ACTIVE
        } else {
            SubscriptionStatus.ERROR
        }
    }

    fun mapToViewModel(subscriptionDomain: SubscriptionDomain): SubscriptionListViewModel {
        return when {
            // Order matters here: moving a branch changes which variant a subscription matching
            // several checks becomes.
            subscriptionDomain.isPremium() ->
                SubscriptionListViewModel.Premium(
                    subscriptionId = subscriptionDomain.subscriptionId,
                    title = subscriptionDomain.subscriptionName,
                    labelText = subscriptionDomain.getDescription(),
                    status = subscriptionDomain.getSubscriptionStatus()
                )

            subscriptionDomain.isPremiumLimited() ->
                SubscriptionListViewModel.PremiumLimited(
                    subscriptionId = subscriptionDomain.subscriptionId,
                    title = subscriptionDomain.subscriptionName,
                    labelText = subscriptionDomain.getDescription(),
                    status = subscriptionDomain.getSubscriptionStatus()
                )

            subscriptionDomain.isFree() ->
                SubscriptionListViewModel.PremiumFree(
                    subscriptionId = subscriptionDomain.subscriptionId,
                    title = subscriptionDomain.subscriptionName,
                    labelText = subscriptionDomain.getDescription(),
                    status = subscriptionDomain.getSubscriptionStatus()
                )

            // The lookup key is the sub-variant name, not the subscription id.
            subscriptionDomain.isB2B() -> {
                val subscription = findB2BSubscription(subscriptionDomain.subscriptionSubVariantName)
                SubscriptionListViewModel.B2B(
                    subscriptionId = subscriptionDomain.subscriptionId,
                    title = subscriptionDomain.subscriptionName,
                    labelText = subscriptionDomain.getDescription(),
                    status = subscriptionDomain.getSubscriptionStatus(),
                    bgStartColor = subscription?.bgGradientColorStart,
                    bgEndColor = subscription?.bgGradientColorEnd
                )
            }

            subscriptionDomain.isLibrary() ->
                SubscriptionListViewModel.Library(
                    subscriptionId = subscriptionDomain.subscriptionId,
                    title = subscriptionDomain.subscriptionName,
                    labelText = subscriptionDomain.getDescription(),
                    status = subscriptionDomain.getSubscriptionStatus()
                )

            // Premium, free, B2B and library subscriptions are matched earlier, so they never
            // become Expired even when inactive. This variant uses definitionId instead of
            // subscriptionId and has no label or status.
            subscriptionDomain.isInactive() ->
                SubscriptionListViewModel.Expired(
                    definitionId = subscriptionDomain.definitionId,
                    title = subscriptionDomain.subscriptionName
                )

            else ->
                SubscriptionListViewModel.Standard(
                    subscriptionId = subscriptionDomain.subscriptionId,
                    title = subscriptionDomain.subscriptionName,
                    labelText = subscriptionDomain.getDescription(),
                    status = subscriptionDomain.getSubscriptionStatus()
                )
        }
    }
}
