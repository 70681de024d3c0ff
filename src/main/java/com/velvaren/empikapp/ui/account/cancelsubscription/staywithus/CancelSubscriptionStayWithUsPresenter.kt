/*
 * Keeps the cancellation data handed over by the activity and drives the view from it. The title
 * comes from the subscription name and the perk list from the logged user's subscriptions. An
 * analytics call keyed by equivalentSubId goes out before each stay or continue action.
 */
package com.velvaren.empikapp.ui.account.cancelsubscription.staywithus

import com.velvaren.empikapp.R
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.cancelsubscription.CancelSubscriptionData
import com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.usecase.CancelSubscriptionFeedbackUseCase
import com.velvaren.empikapp.ui.common.usecase.LandingPageSubscriptionsUseCase
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Shows what the user's subscriptions give before the cancellation is confirmed.
 */
class CancelSubscriptionStayWithUsPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val cancelSubscriptionFeedbackUseCase: CancelSubscriptionFeedbackUseCase,
    private val landingPageSubscriptionsUseCase: LandingPageSubscriptionsUseCase,
    private val resourceProvider: ResourceProvider,
) : Presenter<CancelSubscriptionStayWithUsPresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Set only by setupCancelSubscriptionData; both click handlers throw if they run before it.
     */
    private lateinit var cancelSubscriptionData: CancelSubscriptionData

    fun setupCancelSubscriptionData(data: CancelSubscriptionData) {
        cancelSubscriptionData = data
        view?.showTitle(resourceProvider.getString(R.string.cancel_subscription_stay_with_us_title, data.subscriptionName))
        // The view gets only the first component of the loaded pair; the second is ignored.
        subscribe(landingPageSubscriptionsUseCase.loggedUserSubscriptions(), { (userSubscriptions, _) ->
            view?.showSubscriptionPerks(userSubscriptions)
        })
    }

    fun onStayClicked() {
        // The choice is logged before the view is told to close.
        cancelSubscriptionFeedbackUseCase.onStay(cancelSubscriptionData.equivalentSubId)
        view?.close()
    }

    fun onContinueCancellationClicked() {
        cancelSubscriptionFeedbackUseCase.onContinueCancellation(cancelSubscriptionData.equivalentSubId)
        // The same data object is passed on unchanged to the confirmation screen.
        view?.openConfirmation(cancelSubscriptionData)
    }
}
