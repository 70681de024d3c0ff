/*
 * Sends the two purchase-related repository calls, requesting an auth code and submitting a
 * purchase. Each returned DTO is wrapped in its model by that model's constructor. isValid then
 * judges a purchase result by whether it carries errors.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.usecase

import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.model.payments.PurchaseModel
import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.payments.PurchaseDto
import com.velvaren.empikapp.net.dto.payments.PurchaseRequestDto
import com.velvaren.empikapp.ui.payments.producttransaction.repository.PaymentsRepository
import io.reactivex.rxjava3.core.Maybe

class PurchaseUseCase(private val paymentsRepository: PaymentsRepository) {

    fun generateAuthCode(): Maybe<DefaultModel> {
        // An empty Maybe from the repository passes through as empty, with no DefaultModel built.
        return paymentsRepository.generateAuthCode().map { defaultDto -> toDefaultModel(defaultDto) }
    }
    fun purchase(purchaseRequestDto: PurchaseRequestDto): Maybe<PurchaseModel> {
        // The request DTO built by the caller is passed to the repository unchanged.
        return paymentsRepository.purchase(purchaseRequestDto).map { purchaseDto -> toPurchaseModel(purchaseDto) }
    }

    private fun toDefaultModel(defaultDto: DefaultDto): DefaultModel {
        return DefaultModel(defaultDto)
    }

    private fun toPurchaseModel(purchaseDto: PurchaseDto): PurchaseModel {
        return PurchaseModel(purchaseDto)
    }

    /**
     * A PurchaseModel is valid only when its errors value is null, regardless of any other field.
     */
    fun isValid(purchaseModel: PurchaseModel): Boolean {
        return purchaseModel.errors == null
    }
}
