package com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model

/**
 * GooglePlayBillingSubscriptionsViewState represents the state of the Google Play Billing subscriptions UI screen.
 */
data class GooglePlayBillingSubscriptionsViewState(
    val userSubscriptionsText: String? = null,
    val isLoading: Boolean = false,
    val errorType: GoogleBillingFullscreenError? = null,
    val subscriptionList: List<SubscriptionUiModel?>? = null
)
