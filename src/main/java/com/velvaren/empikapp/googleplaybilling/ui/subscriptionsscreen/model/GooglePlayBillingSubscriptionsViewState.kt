package com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model

import com.velvaren.empikapp.googleplaybilling.data.GooglePlaySubscriptionModel

/**
 * GooglePlayBillingSubscriptionsViewState represents the state of the Google Play Billing subscriptions UI screen.
 */
data class GooglePlayBillingSubscriptionsViewState(
    val userSubscriptionsText: String? = null,
    val isLoading: Boolean = false,
    val errorType: GoogleBillingFullscreenError? = null,
    val subscriptionList: List<GooglePlaySubscriptionModel>? = null
)
