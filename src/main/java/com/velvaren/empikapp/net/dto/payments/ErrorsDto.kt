package com.velvaren.empikapp.net.dto.payments

/**
 * Field errors of a cart, validation or purchase; a null field has no error.
 */
data class ErrorsDto(
    val moneyAmount: String? = null,
    val creditCardId: String? = null,
    val ecardCode: String? = null,
    val dgcAwersDigits: String? = null,
    val dgcRewersDigits: String? = null,
    val dgcOnlineCode: String? = null,
    val paymentMethodType: String? = null,
    val couponCode: String? = null,
    val blikCode: String? = null,
    val authCode: String? = null,
    val cvvCode: String? = null,
)
