/*
 * Each call draws or hides one part of the screen, so the presenter can redraw everything from a
 * single model. The navigation calls hand control to other screens.
 */
package com.velvaren.empikapp.ui.account.yoursubscription

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.subscription.domain.model.LimitedSubscriptionCreditsInfo

/**
 * The your-subscription screen: the subscription's status, dates, credits and the way to cancel
 * or manage it.
 */
interface YourSubscriptionPresenterView : IPresenterView {
    /**
     * The presenter calls this only for a positive timestamp and hides the field otherwise.
     */
    fun showValidityDate(validityDateTimestamp: Long)
    fun hideValidityDate()
    fun showNextPayment(nextPaymentDateTimestamp: Long)
    fun hideNextPaymentInfo()
    fun setGooglePlayInfoVisible(visible: Boolean)
    fun showStatus(status: String)
    fun showStatusError(status: String, isMin: Boolean)
    fun showError(explanation: String)
    fun showInfo(info: String)
    fun hideInfo()
    fun setCancelButtonVisible(isVisible: Boolean)
    fun setTitle(title: String)
    /**
     * The credits may be null; enabled tells whether the limited-credit section applies.
     */
    fun showLimitedCredits(enabled: Boolean, credits: LimitedSubscriptionCreditsInfo?)
    fun returnWithMessage(displayMessage: String?)
    fun openGooglePlaySubscriptions(googlePlaySubscriptionsUrl: String)
    fun showCancelConfirmDialog(subId: Long, subName: String?, actionMsg: String?)
    fun openCancelSubscription(
        subId: Int,
        equivalentSubId: Int,
        subscriptionName: String,
        validityDate: Long,
        isMonthly: Boolean,
        isReactivationAvailable: Boolean,
        isCountryTrial: Boolean
    )
    /**
     * Called when the subscription cannot be loaded or is not found.
     */
    fun closeScreen()
}
