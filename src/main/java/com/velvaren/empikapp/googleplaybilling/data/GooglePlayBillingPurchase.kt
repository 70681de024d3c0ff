/*
 * Holds one billing purchase: token, optional order id, product, state code, acknowledgement and
 * time.
 */
package com.velvaren.empikapp.googleplaybilling.data

data class GooglePlayBillingPurchase(
    val purchaseToken: String,
    val orderId: String?,
    val product: String,
    val state: Int,
    val isAcknowledged: Boolean,
    val purchaseTime: Long
)
