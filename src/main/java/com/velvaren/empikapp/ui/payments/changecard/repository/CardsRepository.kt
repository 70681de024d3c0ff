/*
 * Wraps VelvarenBffServiceApi for credit card operations, returning each call straight through as
 * a Maybe with no mapping or caching. getAddCardFormUrl and cardStatus delegate to the fetch
 * methods, so both paths reach the same API calls.
 */
package com.velvaren.empikapp.ui.payments.changecard.repository

import com.velvaren.empikapp.net.VelvarenBffServiceApi
import com.velvaren.empikapp.net.dto.account.CardsDto
import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.payments.AddCreditCardBodyDto
import com.velvaren.empikapp.net.dto.payments.AddCreditCardResponseDto
import com.velvaren.empikapp.net.dto.payments.CreditCardStatusDto
import io.reactivex.rxjava3.core.Maybe

class CardsRepository(
    private val bffServiceApi: VelvarenBffServiceApi
) {
    fun fetchCreditCards(): Maybe<CardsDto> {
        return bffServiceApi.getCreditCards()
    }

    fun removeCreditCard(cardId: Int): Maybe<DefaultDto> {
        return bffServiceApi.removeCreditCard(cardId)
    }

    fun fetchCreditCardFormUrl(returnUrl: String): Maybe<AddCreditCardResponseDto> {
        // The return URL is wrapped in a request body object rather than passed bare.
        return bffServiceApi.getCreditCardFormUrl(AddCreditCardBodyDto(returnUrl))
    }

    fun fetchCreditCardStatus(): Maybe<CreditCardStatusDto> {
        return bffServiceApi.getCreditCardStatus()
    }

    fun getAddCardFormUrl(returnUrl: String): Maybe<AddCreditCardResponseDto> = fetchCreditCardFormUrl(returnUrl)

    /**
     * Each read of this property calls fetchCreditCardStatus again and gets a new Maybe.
     */
    val cardStatus: Maybe<CreditCardStatusDto>
        get() = fetchCreditCardStatus()
}
