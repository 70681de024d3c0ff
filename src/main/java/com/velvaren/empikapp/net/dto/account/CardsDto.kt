/*
 * Response with the user's saved credit cards, plus DefaultDto's message.
 */
package com.velvaren.empikapp.net.dto.account

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class CardsDto(
    val cards: List<CardDto> = emptyList(),
) : DefaultDto()
