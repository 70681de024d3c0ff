/*
 * Turns a subscription fetched by id from SubscriptionsRepository into the flat
 * YourSubscriptionViewModel the screen displays. The mapping runs only when the repository's Maybe
 * emits; if the Maybe completes empty or fails, the result completes empty or fails the same way
 * and no model is built.
 */
package com.velvaren.empikapp.ui.account.yoursubscription.usecase

import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.subscription.domain.model.LimitedSubscriptionCreditsInfo
import com.velvaren.subscription.domain.model.SubscriptionDomain
import io.reactivex.rxjava3.core.Maybe

class GetYourSubscriptionModelUseCase(
        private val subscriptionsRepository: SubscriptionsRepository
) {

    /**
     * Each call builds a new Maybe from the repository, and this method keeps no cache of its own.
     */
    fun loadYourSubscriptionModel(subscriptionId: Int): Maybe<YourSubscriptionViewModel> {
        // A missing validDate or nextPaymentDate becomes -1L, so consumers must read -1 as "no
        // date". For example, a null validDate gives validityDateTimestamp = -1L.
        // hideAdditionalInfo is true when either isB2B() or isLibrary() holds.
        return subscriptionsRepository.getSubscription(subscriptionId)
                .map { subscription ->
                    YourSubscriptionViewModel(
                            subscriptionName = subscription.subscriptionName,
                            validityDateTimestamp = subscription.validDate?.toLong() ?: -1L,
                            nextPaymentDateTimestamp = subscription.nextPaymentDate?.toLong() ?: -1L,
                            statusName = subscription.statusLabel,
                            statusCode = subscription.statusCode,
                            nextPaymentAmount = subscription.nextPaymentAmount,
                            isCancellable = subscription.isCancellable(),
                            errorExplanation = subscription.problemTip,
                            isInTrial = subscription.isTestPeriod(),
                            definitionId = subscription.definitionId,
                            isPremium = subscription.isPremium(),
                            isPremiumFree = subscription.isFree(),
                            subscriptionSubVariant = subscription.subscriptionSubVariantName,
                            hideAdditionalInfo = subscription.isB2B() || subscription.isLibrary(),
                            canBeDeactivatedByUser = subscription.canBeDeactivatedByUser(),
                            isLimitedSubscription = subscription.hasCreditsInfo(),
                            limitedSubscriptionCreditsInfo = subscription.findLimitedCreditsInfo(),
                            isGooglePlaySubscription = subscription.isFromGoogle()
                    )
                }
    }

    /**
     * Yields null when creditsInfo is null, and otherwise whatever toLimited() returns.
     * isLimitedSubscription comes from the separate hasCreditsInfo() check, so the two fields are
     * not derived from one test here.
     */
    private fun SubscriptionDomain.findLimitedCreditsInfo(): LimitedSubscriptionCreditsInfo? {
        return creditsInfo?.toLimited()
    }
}
