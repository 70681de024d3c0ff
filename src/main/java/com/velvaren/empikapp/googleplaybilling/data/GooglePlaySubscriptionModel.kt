/*
 * Describes a subscription product and its replaceable list of payment plans.
 */
package com.velvaren.empikapp.googleplaybilling.data

import com.android.billingclient.api.ProductDetails

data class GooglePlaySubscriptionModel(
    val id: String,
    val title: String,
    val description: String,
    var paymentPlans: List<SubscriptionPaymentPlan>
) {
    /**
     * Alias of id.
     */
    val productId: String get() = id

    /**
     * Sits outside the constructor, so equals and copy ignore it; reading it before assignment
     * throws.
     */
    lateinit var productDetailsObject: ProductDetails
}
