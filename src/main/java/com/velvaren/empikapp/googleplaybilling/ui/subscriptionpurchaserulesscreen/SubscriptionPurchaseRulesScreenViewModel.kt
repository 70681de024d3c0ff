/*
 * Turns user interactions on a subscription purchase rules screen into state updates and one-off
 * view effects. The reduce method routes each intent to one handler. ScreenStarted fills the state
 * with the plan data and a formatted agreement text. Checkbox changes post whether confirm may be
 * enabled. Back and confirm close the screen with an accepted flag, and link clicks post effects
 * that carry the billing connector. The rules link reads its URL from the state, so ScreenStarted
 * has to be handled before that click to give it a real address.
 */
package com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen

import com.velvaren.empikapp.googleplaybilling.R
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.model.SubscriptionPurchaseRulesScreenIntent
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.model.SubscriptionPurchaseRulesScreenViewEffect
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.model.SubscriptionPurchaseRulesScreenViewState
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingConnector
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.EMPTY
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class SubscriptionPurchaseRulesScreenViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val connector: IGooglePlayBillingConnector,
    private val resourceProvider: ResourceProvider
) : BaseViewModel<SubscriptionPurchaseRulesScreenViewState, SubscriptionPurchaseRulesScreenViewEffect, SubscriptionPurchaseRulesScreenIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Every field holds the EMPTY placeholder until ScreenStarted replaces it, and
     * createInitialState hands back this same instance each time.
     */
    private val initialState =
        SubscriptionPurchaseRulesScreenViewState(
            title = EMPTY,
            priceText = EMPTY,
            description = EMPTY,
            rulesAgreementText = EMPTY,
            rulesUrl = EMPTY
        )

    override fun createInitialState(): SubscriptionPurchaseRulesScreenViewState = initialState

    override fun reduce(
        oldState: SubscriptionPurchaseRulesScreenViewState,
        intent: SubscriptionPurchaseRulesScreenIntent
    ) {
        when (intent) {
            is SubscriptionPurchaseRulesScreenIntent.ScreenStarted -> onScreenStarted(intent)

            is SubscriptionPurchaseRulesScreenIntent.OnBackButtonClicked -> {
                // The false flag tells the closing side that the rules were not accepted.
                postEffectValue(SubscriptionPurchaseRulesScreenViewEffect.CloseScreen(false))
            }

            is SubscriptionPurchaseRulesScreenIntent.OnConfirmButtonClicked -> {
                // The true flag marks the rules as accepted; only this branch closes with it.
                postEffectValue(SubscriptionPurchaseRulesScreenViewEffect.CloseScreen(true))
            }

            is SubscriptionPurchaseRulesScreenIntent.OnRulesAcceptedCheckboxCheckChanged -> {
                // Each checkbox intent carries both checkbox values, so the enabled flag is
                // computed from the intent alone and no checkbox state is kept in the view model.
                emitConfirmButtonEnabled(
                    intent.isRulesCheckboxChecked,
                    intent.isPaymentAgreementCheckboxChecked
                )
            }

            is SubscriptionPurchaseRulesScreenIntent.OnVelvarenRulesLinkClicked -> {
                openVelvarenRulesLink()
            }

            is SubscriptionPurchaseRulesScreenIntent.OnRegulationsLinkClicked -> {
                openRegulationsActivity()
            }

            is SubscriptionPurchaseRulesScreenIntent.OnPaymentCheckboxCheckChanged -> {
                emitConfirmButtonEnabled(
                    intent.isRulesCheckboxChecked,
                    intent.isPaymentAgreementCheckboxChecked
                )
            }
        }
    }

    private fun onScreenStarted(intent: SubscriptionPurchaseRulesScreenIntent.ScreenStarted) {
        // The agreement text is built from a string resource with the plan title as its format
        // argument, so it changes whenever the title does.
        updateState(
            currentState.copy(
                title = intent.title,
                priceText = intent.priceText,
                description = intent.description,
                rulesUrl = intent.rulesUrl,
                rulesAgreementText = resourceProvider.getString(
                    R.string.subscription_purchase_rules_agreement_text,
                    intent.title
                )
            )
        )
    }

    /**
     * Confirm is enabled only when both boxes are checked: rules true and payment false posts
     * false, while both true posts true.
     */
    private fun emitConfirmButtonEnabled(
        isRulesCheckboxChecked: Boolean,
        isPaymentAgreementCheckboxChecked: Boolean
    ) {
        postEffectValue(
            SubscriptionPurchaseRulesScreenViewEffect.SetConfirmButtonEnabled(
                isRulesCheckboxChecked && isPaymentAgreementCheckboxChecked
            )
        )
    }

    private fun openRegulationsActivity() {
        postEffectValue(SubscriptionPurchaseRulesScreenViewEffect.OpenRegulationsActivity(connector))
    }

    private fun openVelvarenRulesLink() {
        // The URL comes from currentState, so it is the one from the latest ScreenStarted, or the
        // initial placeholder if none has arrived yet.
        postEffectValue(
            SubscriptionPurchaseRulesScreenViewEffect.OpenVelvarenRulesLink(
                connector,
                currentState.rulesUrl
            )
        )
    }

}
