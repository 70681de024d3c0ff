/*
 * Turns each stay-with-us choice into one analytics call, passing the definition id through
 * unchanged and returning whatever the helper returns.
 */
package com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.usecase

import com.velvaren.empikapp.analytics.AnalyticsHelper

/**
 * Records the user's choice on the stay-with-us screen.
 */
class CancelSubscriptionFeedbackUseCase(private val analyticsHelper: AnalyticsHelper) {

    fun onContinueCancellation(definitionId: Int) = analyticsHelper.logSubscriptionCancelConfirm1(definitionId)

    fun onStay(definitionId: Int) = analyticsHelper.logSubscriptionCancelContinue1(definitionId)
}
