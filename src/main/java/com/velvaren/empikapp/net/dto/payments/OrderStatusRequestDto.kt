/*
 * Request body asking for the status of one order, by its id.
 */
package com.velvaren.empikapp.net.dto.payments

data class OrderStatusRequestDto(
    val orderId: String,
)
