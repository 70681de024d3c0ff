package com.velvaren.empikapp.net.dto.account

/**
 * One order; creationDate is a timestamp in milliseconds, written as a string.
 */
data class OrderHistoryDto(
    val creationDate: String,
    val paymentMethodType: String?,
    val products: List<OrderProductDto>,
)
