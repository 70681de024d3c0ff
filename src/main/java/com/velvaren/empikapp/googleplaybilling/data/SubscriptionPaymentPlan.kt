/*
 * Holds one subscription plan's id, offer token, display price and billing period.
 */
package com.velvaren.empikapp.googleplaybilling.data

import com.velvaren.empikapp.googleplaybilling.util.GooglePlayBillingProductDetailsMapper

data class SubscriptionPaymentPlan(
    val planId: String,
    val offerToken: String,
    val formattedPrice: String,
    val period: PaymentPlanPeriod
) {

    /**
     * Takes the raw billing period string and maps it to a PaymentPlanPeriod through
     * GooglePlayBillingProductDetailsMapper before delegating.
     */
    constructor(
        planId: String,
        offerToken: String,
        formattedPrice: String,
        billingPeriod: String
    ) : this(planId, offerToken, formattedPrice, GooglePlayBillingProductDetailsMapper.toPaymentPlanPeriod(billingPeriod))

    companion object
}
