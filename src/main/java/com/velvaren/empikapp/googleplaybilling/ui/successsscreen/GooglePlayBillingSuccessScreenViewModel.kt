/*
 * Turns the success screen's intents into state and one-off effects. ScreenStarted logs an
 * analytics event when a name is present. It then posts a state whose message is a string resource
 * formatted with the subscription id. ConfirmButtonClicked posts a CloseScreen effect instead of
 * changing state. Until ScreenStarted arrives, the state holds the message produced by
 * emptyString().
 */
package com.velvaren.empikapp.googleplaybilling.ui.successsscreen

import com.velvaren.empikapp.googleplaybilling.ui.successsscreen.model.GooglePlayBillingSuccessScreenIntent
import com.velvaren.empikapp.googleplaybilling.ui.successsscreen.model.GooglePlayBillingSuccessScreenViewEffect
import com.velvaren.empikapp.googleplaybilling.ui.successsscreen.model.GooglePlayBillingSuccessScreenViewState
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.emptyString
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GooglePlayBillingSuccessScreenViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val resourceProvider: ResourceProvider,
    private val analyticsHelper: AnalyticsHelper
) : BaseViewModel<GooglePlayBillingSuccessScreenViewState, GooglePlayBillingSuccessScreenViewEffect, GooglePlayBillingSuccessScreenIntent>(
    rxAndroidTransformer, compositeDisposable
) {
    /**
     * Stored once, so every call to createInitialState returns this same instance.
     */
    private val initialState = GooglePlayBillingSuccessScreenViewState(emptyString())

    override fun createInitialState(): GooglePlayBillingSuccessScreenViewState {
        return initialState
    }

    /**
     * oldState is not read, because each handler either builds a whole new state or only emits an
     * effect.
     */
    override fun reduce(oldState: GooglePlayBillingSuccessScreenViewState, intent: GooglePlayBillingSuccessScreenIntent) {
        return when (intent) {
            is GooglePlayBillingSuccessScreenIntent.ScreenStarted -> handleScreenStarted(intent)
            is GooglePlayBillingSuccessScreenIntent.ConfirmButtonClicked -> handleConfirmButtonClicked()
        }
    }

    private fun handleScreenStarted(intent: GooglePlayBillingSuccessScreenIntent.ScreenStarted) {
        // A null name skips the analytics call entirely but still lets the message be built below.
        intent.subscriptionName?.let {
            analyticsHelper.trackSubscriptionPurchaseSuccess(it)
        }

        // A null id is replaced by the result of emptyString(), so formatting never receives null.
        val message = resourceProvider.getString(
            com.velvaren.empikapp.googleplaybilling.R.string.p,
            intent.subscriptionId ?: emptyString()
        )
        postState(
            GooglePlayBillingSuccessScreenViewState(
                message = message
            )
        )
    }

    /**
     * Sent as an effect rather than a state, so closing happens once and is not part of the
     * rendered state.
     */
    private fun handleConfirmButtonClicked() {
        postEffectValue(GooglePlayBillingSuccessScreenViewEffect.CloseScreen)
    }
}
