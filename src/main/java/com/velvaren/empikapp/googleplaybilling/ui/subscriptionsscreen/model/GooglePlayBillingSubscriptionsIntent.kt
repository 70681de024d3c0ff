/*
 * Lists the user actions and screen events the subscriptions screen can send as a closed set, so a
 * when over them must handle each case. The retry intents carry the same fields as the matching
 * GoogleBillingFullscreenError cases.
 */
package com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model

import com.android.billingclient.api.ProductDetails
import com.velvaren.empikapp.googleplaybilling.data.GooglePlayBillingPurchase
import com.velvaren.empikapp.googleplaybilling.data.PaymentPlanPeriod

sealed class GooglePlayBillingSubscriptionsIntent {
    data object BackButtonClicked : GooglePlayBillingSubscriptionsIntent()

    data class ScreenStarted(val networkCountryIso: String?) : GooglePlayBillingSubscriptionsIntent()

    /**
     * Adds the formatted price and plan period to the product details and offer token;
     * RetryPurchaseClicked carries only the latter two.
     */
    data class BuySubscriptionProductClickIntent(
        val productDetails: ProductDetails,
        val offerToken: String,
        val formattedPrice: String,
        val planPeriod: PaymentPlanPeriod,
    ) : GooglePlayBillingSubscriptionsIntent()

    data object RetryDataDownloadClicked : GooglePlayBillingSubscriptionsIntent()

    data class RetryPurchaseClicked(
        val productDetails: ProductDetails,
        val offerToken: String
    ) : GooglePlayBillingSubscriptionsIntent()

    data class RetryPurchaseAcknowledgeClicked(
        val purchase: GooglePlayBillingPurchase
    ) : GooglePlayBillingSubscriptionsIntent()

    data class OnReturnFromSubscriptionPurchaseRulesScreen(val rulesAccepted: Boolean) :
        GooglePlayBillingSubscriptionsIntent()

    /**
     * Nullable, so it has three states: true, false, or no value at all.
     */
    data class OnLoginActivityResult(val isResultOk: Boolean?) : GooglePlayBillingSubscriptionsIntent()

}
