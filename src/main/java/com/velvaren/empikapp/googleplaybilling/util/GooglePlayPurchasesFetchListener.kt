/*
 * Single-method callback that receives a purchase result, which may be null.
 */
package com.velvaren.empikapp.googleplaybilling.util

fun interface GooglePlayPurchasesFetchListener {
    fun onPurchasesFetched(purchaseResult: GooglePlayBillingPurchaseResult?)
}
