/*
 * Sealed, so a `when` over these effects is exhaustive and adding a variant forces every handler
 * to cover it; object variants carry no data, while class variants carry what the screen needs to
 * act.
 */
package com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingConnector

/**
 * GooglePlayBillingSubscriptionsViewEffect represents the actions to be performed in the Google Play Billing subscriptions UI screen.
 */
sealed class GooglePlayBillingSubscriptionsViewEffect {
    data object CloseScreen : GooglePlayBillingSubscriptionsViewEffect()
    data object ShowGenericPurchaseError : GooglePlayBillingSubscriptionsViewEffect()
    data class ShowSubscriptionPurchaseRulesScreen(
        val subscriptionTitle: String,
        val description: String,
        val priceText: String,
        val rulesUrl: String
    ) : GooglePlayBillingSubscriptionsViewEffect()

    /**
     * The name is nullable, so the success screen must handle a purchase with no name.
     */
    data class ShowSubscriptionPurchaseSuccessScreen(val purchasedSubscriptionName: String?) : GooglePlayBillingSubscriptionsViewEffect()
    data object ShowSubscriptionPurchaseCancelledByUserInfo : GooglePlayBillingSubscriptionsViewEffect()
    /**
     * Holds both pieces `BillingClient.launchBillingFlow` needs besides the activity, which the
     * screen supplies.
     */
    data class LaunchSubscriptionPurchaseFlowEffect(
        val billingClient: BillingClient,
        val billingFlowParams: BillingFlowParams
    ) : GooglePlayBillingSubscriptionsViewEffect()

    /**
     * Passes the connector along with the login request.
     */
    data class ShowLoginActivity(val connector: IGooglePlayBillingConnector) : GooglePlayBillingSubscriptionsViewEffect()
}
