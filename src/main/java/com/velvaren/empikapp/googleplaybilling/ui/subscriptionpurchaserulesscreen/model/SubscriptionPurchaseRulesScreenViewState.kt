package com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.model

/**
 * Model containing all necessary data to display the rules screen in the view.
 *
 * @param title a String value containing a title of the subscription plan.
 * @param priceText a String value containing a plan's price string.
 * @param description a String value containing a plan's description.
 * @param rulesUrl a String value containing a plan's rules link's URL.
 * @param rulesAgreementText a String value containing the rules agreement text.
 */
internal data class SubscriptionPurchaseRulesScreenViewState(
    val title: String,
    val priceText: String,
    val description: String?,
    val rulesUrl: String,
    val rulesAgreementText: String,
)
