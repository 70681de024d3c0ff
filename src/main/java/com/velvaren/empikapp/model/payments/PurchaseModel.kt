package com.velvaren.empikapp.model.payments

import com.velvaren.empikapp.net.dto.payments.PurchaseDto

/**
 * A placed order: its id and, for methods paid on the provider's page, that page's address.
 */
class PurchaseModel(purchaseDto: PurchaseDto) {
    /**
     * Every field is copied as sent and nothing is checked here, so callers test each one for
     * null.
     */
    val orderId: String? = purchaseDto.orderId
    val paymentUrl: String? = purchaseDto.paymentUrl
    val message: String? = purchaseDto.message
    val errors: ErrorsModel? = ErrorsModel.from(purchaseDto.errors)
}
