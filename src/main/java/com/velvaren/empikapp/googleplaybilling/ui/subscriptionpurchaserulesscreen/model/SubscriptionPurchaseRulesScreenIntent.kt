package com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.model

/**
 * A class that holds all possible interactions with the rules screen.
 */
internal sealed class SubscriptionPurchaseRulesScreenIntent {
    /**
     * Intent informing the ViewModel about a back button being clicked.
     */
    data object OnBackButtonClicked : SubscriptionPurchaseRulesScreenIntent()

    /**
     * Intent informing the ViewModel about a confirm button being clicked.
     */
    data object OnConfirmButtonClicked : SubscriptionPurchaseRulesScreenIntent()

    /**
     * Intent informing the ViewModel about a URL to the Velvaren rules being clicked.
     */
    data object OnVelvarenRulesLinkClicked : SubscriptionPurchaseRulesScreenIntent()

    /**
     * Intent informing the ViewModel about a URL to the regulations being clicked.
     */
    data object OnRegulationsLinkClicked : SubscriptionPurchaseRulesScreenIntent()

    /**
     * Intent informing the ViewModel about the "Rules and regulations" checkbox being checked/unchecked.
     *
     * @param isRulesCheckboxChecked Indicates whether the rules checkbox is checked after change or not.
     * @param isPaymentAgreementCheckboxChecked Indicates whether the payment agreement checkbox is
     * checked after change or not.
     */
    data class OnRulesAcceptedCheckboxCheckChanged(
        val isRulesCheckboxChecked: Boolean,
        val isPaymentAgreementCheckboxChecked: Boolean
    ) : SubscriptionPurchaseRulesScreenIntent()

    /**
     * Intent informing the ViewModel about the "Payment agreement" checkbox being checked/unchecked.
     *
     * @param isRulesCheckboxChecked Indicates whether the rules checkbox is checked after change or not.
     * @param isPaymentAgreementCheckboxChecked Indicates whether the payment agreement checkbox is
     * checked after change or not.
     */
    data class OnPaymentCheckboxCheckChanged(
        val isRulesCheckboxChecked: Boolean,
        val isPaymentAgreementCheckboxChecked: Boolean
    ) : SubscriptionPurchaseRulesScreenIntent()

    /**
     * Intent informing the ViewModel about the screen being started.
     *
     * @param title a String value containing a title of the subscription plan.
     * @param priceText a String value containing a plan's price string.
     * @param description a String value containing a plan's description.
     * @param rulesUrl a String value containing a plan's rules link's URL.
     */
    data class ScreenStarted(
        val title: String,
        val priceText: String,
        val description: String,
        val rulesUrl: String,
    ) : SubscriptionPurchaseRulesScreenIntent()
}
