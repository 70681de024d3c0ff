/*
 * Loads one subscription model by id and draws it, choosing from its fields which status, dates,
 * notes and buttons appear. The loaded model is kept in a field so a cancel tap can pass its
 * details to the cancel screen. After the cancel flow returns, the subscriptions are refreshed and
 * the same id is loaded again. A store-billed subscription is sent to the store's own page
 * instead.
 */
package com.velvaren.empikapp.ui.account.yoursubscription

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.account.yoursubscription.usecase.GetYourSubscriptionModelUseCase
import com.velvaren.empikapp.ui.account.yoursubscription.usecase.YourSubscriptionViewModel
import com.velvaren.empikapp.ui.common.usecase.WebAuthenticationTokenUseCase
import com.velvaren.empikapp.util.VelvarenLinks
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.R
import com.velvaren.subscription.domain.enums.SubscriptionStatusCode
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Shows one stored subscription; cancelling goes through the stay-with-us and confirmation screens,
 * after which the subscriptions are refreshed from the server.
 */
class YourSubscriptionPresenter(
    compositeDisposable: CompositeDisposable,
    rxTransformer: IRxAndroidTransformer,
    private val getYourSubscriptionModelUseCase: GetYourSubscriptionModelUseCase,
    private val subscriptionManagementUseCase: SubscriptionsManagementUseCase,
    private val resourceProvider: ResourceProvider,
    private val webAuthenticationTokenUseCase: WebAuthenticationTokenUseCase,
    private val velvarenLinks: VelvarenLinks,
) : Presenter<YourSubscriptionPresenterView>(rxTransformer, compositeDisposable) {

    /**
     * Null until the first load succeeds. While it is null, a cancel tap does nothing.
     */
    private var subscription: YourSubscriptionViewModel? = null

    fun loadSubscription(subscriptionId: Int) {
        // An empty result is turned into an error, so both a missing subscription and a failed
        // load close the screen.
        subscribe(
            getYourSubscriptionModelUseCase.loadYourSubscriptionModel(subscriptionId)
                .switchIfEmpty(Maybe.error(NoSuchElementException("subscription $subscriptionId"))),
            ::showSubscription,
            { view?.closeScreen() }
        )
    }

    private fun showSubscription(model: YourSubscriptionViewModel) {
        // Stored before the view check, so a later cancel tap still has the model even if no view
        // was attached at load time.
        subscription = model
        val view = view ?: return
        view.setTitle(model.subscriptionName.orEmpty())
        if (model.statusCode.isError()) view.showStatusError(model.statusName, false) else view.showStatus(model.statusName)
        if (model.validityDateTimestamp > 0) view.showValidityDate(model.validityDateTimestamp) else view.hideValidityDate()
        // Next payment is shown only for a positive timestamp and ACTIVE status. For example, an
        // INACTIVE subscription with a date still hides it.
        if (model.nextPaymentDateTimestamp > 0 && model.statusCode == SubscriptionStatusCode.ACTIVE) {
            view.showNextPayment(model.nextPaymentDateTimestamp)
        } else {
            view.hideNextPaymentInfo()
        }
        view.showError(model.errorExplanation)
        // The trial note appears only during a trial that is not flagged to hide additional info.
        if (model.isInTrial && !model.hideAdditionalInfo) {
            view.showInfo(resourceProvider.getString(R.string.subscription_period))
        } else {
            view.hideInfo()
        }
        view.showLimitedCredits(model.isLimitedSubscription, model.limitedSubscriptionCreditsInfo)
        view.setGooglePlayInfoVisible(model.isGooglePlaySubscription)
        // All four conditions must hold. For example, an active, cancellable store subscription
        // hides this button and shows the store info instead.
        view.setCancelButtonVisible(
            model.isCancellable && model.canBeDeactivatedByUser && !model.isGooglePlaySubscription &&
                    model.statusCode == SubscriptionStatusCode.ACTIVE
        )
    }

    fun onCancelSubscriptionClicked(subscriptionId: Int) {
        val model = subscription ?: return
        view?.openCancelSubscription(
            subId = subscriptionId,
            equivalentSubId = model.definitionId,
            subscriptionName = model.subscriptionName.orEmpty(),
            validityDate = model.validityDateTimestamp,
            isMonthly = true,
            isReactivationAvailable = false,
            isCountryTrial = model.isInTrial
        )
    }

    /** The store's subscription page; a web token is asked first so the session is current. */
    fun onManageGooglePlayClicked() {
        // The store page opens whether the token request succeeds or fails, so a token error never
        // blocks it.
        subscribe(
            webAuthenticationTokenUseCase.getToken(),
            { view?.openGooglePlaySubscriptions(GOOGLE_PLAY_SUBSCRIPTIONS_URL) },
            { view?.openGooglePlaySubscriptions(GOOGLE_PLAY_SUBSCRIPTIONS_URL) }
        )
    }

    /**
     * Reloads the subscription after the refresh, whether the refresh succeeded or failed, so the
     * screen always redraws from what loadSubscription returns.
     */
    fun onCancelSubscriptionResult(subscriptionId: Int) {
        execute(
            subscriptionManagementUseCase.refreshSubscriptions(),
            { loadSubscription(subscriptionId) },
            { loadSubscription(subscriptionId) }
        )
    }

    fun onViewResumed() = Unit

    fun onViewDestroyed() = onDestroy()

    /**
     * Counts the two rejected-payment codes and INACTIVE as errors. These are drawn with the error
     * status style.
     */
    private fun SubscriptionStatusCode.isError() =
        this == SubscriptionStatusCode.FIRST_PAYMENT_REJECTED || this == SubscriptionStatusCode.RECURRING_INIT_REJECTED ||
                this == SubscriptionStatusCode.INACTIVE

    private companion object {
        /**
         * Opened by the manage action for store-billed subscriptions.
         */
        const val GOOGLE_PLAY_SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"
    }
}
