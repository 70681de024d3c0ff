package com.velvaren.empikapp.googleplaybilling.util

/**
 * Gets both queried purchases and purchase updates pushed from billing flows.
 */
interface GooglePlayPurchasesFetchListener {
    fun onPurchasesFetched(purchaseResult: GooglePlayBillingPurchaseResult)
}
