/*
 * Models the subscriptions screen's fullscreen errors as a closed set; the fetch errors carry no
 * data, while the purchase failures keep the inputs a retry needs.
 */
package com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model

import com.android.billingclient.api.ProductDetails
import com.velvaren.empikapp.googleplaybilling.data.GooglePlayBillingPurchase

sealed class GoogleBillingFullscreenError {
    data object SubscriptionsFetchFullscreenError : GoogleBillingFullscreenError()

    data object SubscriptionsFetchNotAvailableInYourCountryError : GoogleBillingFullscreenError()

    /**
     * Its fields match RetryPurchaseClicked, so a retry intent can be built from this error alone.
     */
    data class PurchaseFlowFailed(
        val productDetails: ProductDetails,
        val offerToken: String
    ) : GoogleBillingFullscreenError()

    data class PurchaseAcknowledgeFailed(
        val purchase: GooglePlayBillingPurchase
    ) : GoogleBillingFullscreenError()

}
