/*
 * Response that carries one credit card status and extends DefaultDto.
 */
package com.velvaren.empikapp.net.dto.payments

import com.velvaren.empikapp.enums.CreditCardStatus
import com.velvaren.empikapp.net.dto.common.DefaultDto

class CreditCardStatusDto(
    val creditCardStatus: CreditCardStatus
) : DefaultDto()
