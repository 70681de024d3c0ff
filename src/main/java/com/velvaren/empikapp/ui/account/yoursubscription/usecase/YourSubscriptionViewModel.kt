/*
 * Holds the display-ready fields for one subscription, built by GetYourSubscriptionModelUseCase.
 */
package com.velvaren.empikapp.ui.account.yoursubscription.usecase

import com.velvaren.subscription.domain.enums.SubscriptionStatusCode
import com.velvaren.subscription.domain.model.LimitedSubscriptionCreditsInfo

/**
 * As a data class it gets value equality and copy(). Both timestamps carry -1 when the source date
 * was absent, and limitedSubscriptionCreditsInfo is null when there is no credits info.
 */
data class YourSubscriptionViewModel(
    val subscriptionName: String?,
    val validityDateTimestamp: Long,
    val nextPaymentDateTimestamp: Long,
    val statusName: String,
    val statusCode: SubscriptionStatusCode,
    val nextPaymentAmount: String?,
    val isCancellable: Boolean,
    val errorExplanation: String,
    val isInTrial: Boolean,
    val definitionId: Int,
    val isPremium: Boolean,
    val isPremiumFree: Boolean,
    val subscriptionSubVariant: String?,
    val hideAdditionalInfo: Boolean,
    val canBeDeactivatedByUser: Boolean,
    val isLimitedSubscription: Boolean,
    val limitedSubscriptionCreditsInfo: LimitedSubscriptionCreditsInfo?,
    val isGooglePlaySubscription: Boolean
)
