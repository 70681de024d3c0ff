package com.velvaren.empikapp.ui.landingpage.usecase

import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.home.SendMailDto
import io.reactivex.rxjava3.core.Maybe

/**
 * Asks the server to e-mail the subscription offer to the given address.
 */
class SendInfoEmailUseCase(private val velvarenServiceApi: VelvarenServiceApi) {
    /**
     * fullOfferEmail is passed through as the request flag, and the address goes in the body.
     */
    fun sendInfoEmail(email: String, fullOfferEmail: Boolean): Maybe<Unit> =
        velvarenServiceApi.sendInfoEmail(fullOfferEmail, SendMailDto(email))
}
