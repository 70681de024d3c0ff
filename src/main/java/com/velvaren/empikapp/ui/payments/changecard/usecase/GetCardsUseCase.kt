/*
 * Loads credit cards from CardsRepository and maps the DTO to a CardsModel with CardsTransformer.
 */
package com.velvaren.empikapp.ui.payments.changecard.usecase

import com.velvaren.empikapp.model.account.CardsModel
import com.velvaren.empikapp.net.dto.account.CardsDto
import com.velvaren.empikapp.ui.payments.changecard.CardsTransformer
import com.velvaren.empikapp.ui.payments.changecard.repository.CardsRepository
import io.reactivex.rxjava3.core.Maybe

class GetCardsUseCase(
    private val cardsRepository: CardsRepository
) {
    fun getCards(): Maybe<CardsModel>{
        return cardsRepository
            .fetchCreditCards()
            .map { it.toCardsModel() }
    }

    private fun CardsDto.toCardsModel(): CardsModel{
        return CardsTransformer.transform(this)
    }
}
