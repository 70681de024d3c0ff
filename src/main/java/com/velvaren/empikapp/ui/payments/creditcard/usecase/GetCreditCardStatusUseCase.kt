/*
 * Wraps the status reply from CardsRepository.cardStatus in a CreditCardStatusModel.
 */
package com.velvaren.empikapp.ui.payments.creditcard.usecase

import com.velvaren.empikapp.model.payments.CreditCardStatusModel
import com.velvaren.empikapp.net.dto.payments.CreditCardStatusDto
import com.velvaren.empikapp.ui.payments.changecard.repository.CardsRepository
import io.reactivex.rxjava3.core.Maybe

class GetCreditCardStatusUseCase(
    private val cardsRepository: CardsRepository
) {

    fun getCreditCardStatus(): Maybe<CreditCardStatusModel> {
        // The cardStatus property is read on each call, so each call maps the Maybe the repository
        // gives at that time, and an empty Maybe stays empty.
        return cardsRepository.cardStatus
            .map { dto -> dto.toStatusModel() }
    }

    private fun CreditCardStatusDto.toStatusModel() =
        CreditCardStatusModel(this)
}
