/*
 * Removes a saved credit card through the cards repository and wraps its result in a DefaultModel.
 */
package com.velvaren.empikapp.ui.account.payments.usecase

import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.ui.payments.changecard.repository.CardsRepository
import io.reactivex.rxjava3.core.Maybe

class RemoveCreditCardUseCase(private val cardsRepository: CardsRepository) {
    /**
     * An empty or failing Maybe passes through map unchanged.
     */
    fun removeCard(cardId: Int): Maybe<DefaultModel> =
            cardsRepository.removeCreditCard(cardId).map(::DefaultModel)
}
