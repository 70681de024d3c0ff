/*
 * Retrofit interface that POSTs the acknowledgement request as the body to the subscription
 * activation endpoint and exposes the server's reply as a Maybe of DefaultDto.
 */
package com.velvaren.empikapp.googleplaybilling.net

import com.velvaren.empikapp.googleplaybilling.net.data.PurchaseAcknowledgeRequestDto
import com.velvaren.empikapp.net.dto.common.DefaultDto
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.Body
import retrofit2.http.POST

interface PurchaseAcknowledgeServiceApi {

    @POST(ENDPOINT_PURCHASE_ACKNOWLEDGE)
    fun acknowledgeGoogleBillingPurchase(
        @Body purchaseAcknowledgeRequestDto: PurchaseAcknowledgeRequestDto,
    ): Maybe<DefaultDto>
}
