/*
 * Request body that carries the return URL for adding a credit card.
 */
package com.velvaren.empikapp.net.dto.payments

data class AddCreditCardBodyDto(
    private val returnUrl: String
)
