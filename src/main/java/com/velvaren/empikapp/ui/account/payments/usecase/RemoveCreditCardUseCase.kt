package com.velvaren.empikapp.ui.account.payments.usecase

import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.ui.payments.changecard.repository.CardsRepository
import io.reactivex.Maybe

/**
 * Exposes card removal as a Maybe of a common result model.
 */
class RemoveCreditCardUseCase(private val cardsRepository: CardsRepository) {
    fun removeCard(cardId: Int): Maybe<DefaultModel> =
            cardsRepository.removeCard(cardId).map(::DefaultModel)
}
