/*
 * Request body for the acknowledgement call. The repository builds it through
 * createGoogleBillingRequest, which fixes provider to the Google constant so callers supply only
 * the token and the subscription id.
 */
package com.velvaren.empikapp.googleplaybilling.net.data

data class PurchaseAcknowledgeRequestDto(
    val provider: String,
    val purchaseToken: String,
    val subscriptionId: String
) {

    companion object {
        fun createGoogleBillingRequest(purchaseToken: String, subscriptionId: String) =
            PurchaseAcknowledgeRequestDto(
                provider = GOOGLE_PROVIDER,
                purchaseToken = purchaseToken,
                subscriptionId = subscriptionId
            )

        private const val GOOGLE_PROVIDER = "GOOGLE"
    }
}
