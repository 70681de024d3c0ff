package com.velvaren.empikapp.net.dto.payments

import com.velvaren.empikapp.net.dto.common.DefaultDto

/**
 * The order made by a purchase and the page where it is paid.
 */
data class PurchaseDto(
    val orderId: String? = null,
    val paymentUrl: String? = null,
    val errors: ErrorsDto? = null,
) : DefaultDto()
