/*
 * Use-case layer over the repository. acknowledgePurchase forwards the token and subscription id
 * unchanged and returns the repository's Maybe, with no mapping, threading or error handling of
 * its own.
 */
package com.velvaren.empikapp.googleplaybilling.net.usecase

import com.velvaren.empikapp.googleplaybilling.net.PurchaseAcknowledgeRepository
import com.velvaren.empikapp.net.dto.common.DefaultDto
import io.reactivex.rxjava3.core.Maybe

class PurchaseAcknowledgeUseCase(
    private val purchaseAcknowledgeRepository: PurchaseAcknowledgeRepository
) {

    fun acknowledgePurchase(purchaseToken: String, subscriptionId: String): Maybe<DefaultDto> =
        purchaseAcknowledgeRepository.acknowledgePurchase(purchaseToken, subscriptionId)
}
