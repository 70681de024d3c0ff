package com.velvaren.empikapp.net.dto.account

/**
 * A saved credit card, shown masked.
 */
data class CardDto(
    val creditCardId: Int,
    val holderName: String?,
    val number: String?,
    val expDateMonth: String?,
    val expDateYear: String?,
    val logo: String?,
)
