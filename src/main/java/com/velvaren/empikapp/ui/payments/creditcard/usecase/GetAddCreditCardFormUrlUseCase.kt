/*
 * Asks CardsRepository for the add-card form URL built around a caller-given return URL and wraps
 * the reply in a model.
 */
package com.velvaren.empikapp.ui.payments.creditcard.usecase

import com.velvaren.empikapp.model.payments.AddCreditCardResponseModel
import com.velvaren.empikapp.net.dto.payments.AddCreditCardResponseDto
import com.velvaren.empikapp.ui.payments.changecard.repository.CardsRepository
import io.reactivex.rxjava3.core.Maybe

class GetAddCreditCardFormUrlUseCase(
    private val cardsRepository: CardsRepository
) {

    fun loadAddCreditCardFormUrl(
        returnUrl: String
    ): Maybe<AddCreditCardResponseModel> {
        // Nothing is emitted when the repository Maybe completes empty, and its errors reach the
        // subscriber unchanged.
        return cardsRepository
            .getAddCardFormUrl(returnUrl)
            .map { dto ->
                dto.toResponseModel()
            }
    }

    private fun AddCreditCardResponseDto.toResponseModel() =
        AddCreditCardResponseModel(this)
}
