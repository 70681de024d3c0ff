/*
 * Sends a purchase acknowledgement for a Google Play Billing subscription. acknowledgePurchase
 * wraps the token and subscription id in a request marked with the Google provider, passes it to
 * the service API and returns that call's Maybe unchanged.
 */
package com.velvaren.empikapp.googleplaybilling.net

import com.velvaren.empikapp.googleplaybilling.net.data.PurchaseAcknowledgeRequestDto
import com.velvaren.empikapp.net.dto.common.DefaultDto
import io.reactivex.rxjava3.core.Maybe

class PurchaseAcknowledgeRepository(
    private val serviceApi: PurchaseAcknowledgeServiceApi
) {

    fun acknowledgePurchase(purchaseToken: String, subscriptionId: String): Maybe<DefaultDto> {
        return serviceApi.acknowledgeGoogleBillingPurchase(
            purchaseAcknowledgeRequestDto = PurchaseAcknowledgeRequestDto.createGoogleBillingRequest(purchaseToken, subscriptionId),
        )
    }
}
