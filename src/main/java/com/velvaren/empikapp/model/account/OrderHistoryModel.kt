/*
 * Turns one order history entry into product models, each given the order's creation date as a
 * Long and its payment method type.
 */
package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.net.dto.account.OrderHistoryDto

class OrderHistoryModel(dto: OrderHistoryDto) {
    private val creationDate = dto.creationDate.toLong()

    val paymentMethodType = dto.paymentMethodType

    val products: List<OrderProductModel> = dto.products.map {
        OrderProductModel(
            dto = it,
            creationDate = creationDate,
            paymentMethodType = paymentMethodType
        )
    }.toMutableList()
}
