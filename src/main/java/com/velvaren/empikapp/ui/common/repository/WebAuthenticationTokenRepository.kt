package com.velvaren.empikapp.ui.common.repository

import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.common.WebAuthenticationDto
import io.reactivex.rxjava3.core.Maybe

/**
 * Asks the server for a short-lived token that signs the user in on the web pages the app opens.
 */
class WebAuthenticationTokenRepository(private val velvarenServiceApi: VelvarenServiceApi) {
    /**
     * Each call asks the server again; nothing is cached here.
     */
    fun getToken(): Maybe<WebAuthenticationDto> = velvarenServiceApi.webAuthenticationToken()
}
