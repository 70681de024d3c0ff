package com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model

import com.velvaren.empikapp.googleplaybilling.data.GooglePlaySubscriptionModel
import com.velvaren.empikapp.googleplaybilling.data.SubscriptionPaymentPlan

/**
 * One subscription row of the offers list with the plan the user picked in it, if any.
 */
class GooglePlayBillingSubscriptionViewItem(val subscriptionItem: GooglePlaySubscriptionModel) {

    /**
     * Only selectPlan changes this value; passing null clears the choice.
     */
    var selectedPlan: SubscriptionPaymentPlan? = null
        private set

    fun selectPlan(plan: SubscriptionPaymentPlan?) {
        selectedPlan = plan
    }
}
