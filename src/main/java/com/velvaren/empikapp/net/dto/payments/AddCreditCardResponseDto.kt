/*
 * Response to adding a card, holding the URL to redirect to.
 */
package com.velvaren.empikapp.net.dto.payments

import com.velvaren.empikapp.net.dto.common.DefaultDto

class AddCreditCardResponseDto(
    val redirectUrl: String
) : DefaultDto()
