/*
 * Pairs a billing response code with the accepted purchases; findFirstPurchase returns the first
 * unacknowledged purchase, or null.
 */
package com.velvaren.empikapp.googleplaybilling.util

import com.velvaren.empikapp.googleplaybilling.data.GooglePlayBillingPurchase

data class GooglePlayBillingPurchaseResult(
    val billingResultCode: Int,
    val googlePlayBillingPurchases: List<GooglePlayBillingPurchase>,
) {
    fun findFirstPurchase(): GooglePlayBillingPurchase? =
        googlePlayBillingPurchases.firstOrNull { !it.isAcknowledged }
}
