package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.net.dto.account.CardsDto

/**
 * The user's saved payment cards.
 */
data class CardsModel(val cardModelList: List<CardModel>) {
    /**
     * One CardModel per card, in the order the server sent them.
     */
    constructor(dto: CardsDto) : this(dto.cards.map(::CardModel))
}
