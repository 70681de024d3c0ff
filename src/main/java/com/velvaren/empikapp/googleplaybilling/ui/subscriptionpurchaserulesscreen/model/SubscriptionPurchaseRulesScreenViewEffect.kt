package com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.model

import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingConnector

/**
 * A class that holds all possible view interactions that the ViewModel can request from view.
 */
internal sealed class SubscriptionPurchaseRulesScreenViewEffect {
    /**
     * A one time event processed by the view that will result in the rules screen being closed.
     *
     * @param rulesAccepted Indicates whether the user has accepted the subscription purchase rules.
     */
    data class CloseScreen(val rulesAccepted: Boolean) : SubscriptionPurchaseRulesScreenViewEffect()

    /**
     * A one time event processed by the view that will result in setting the confirm button state accordingly
     * to what is passed in the message.
     *
     * @param enabled Indicates whether the confirm button should be enabled.
     */
    data class SetConfirmButtonEnabled(val enabled: Boolean) : SubscriptionPurchaseRulesScreenViewEffect()

    /**
     * One time event model containing data required to open an Velvaren rules link.
     *
     * @param url A String value containing a URL to the Velvaren rules.
     */
    data class OpenVelvarenRulesLink(
        val connector: IGooglePlayBillingConnector,
        val url: String
    ) : SubscriptionPurchaseRulesScreenViewEffect()

    /**
     * One time event model containing data required to open a regulation activity.
     */
    data class OpenRegulationsActivity(
        val connector: IGooglePlayBillingConnector
    ) : SubscriptionPurchaseRulesScreenViewEffect()
}
