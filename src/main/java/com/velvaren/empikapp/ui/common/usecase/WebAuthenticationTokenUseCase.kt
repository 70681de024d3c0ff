/*
 * Fetches the web sign-in response and passes on only its token string, and an empty response
 * stays empty.
 */
package com.velvaren.empikapp.ui.common.usecase

import com.velvaren.empikapp.ui.common.repository.WebAuthenticationTokenRepository
import io.reactivex.rxjava3.core.Maybe

class WebAuthenticationTokenUseCase(private val repository: WebAuthenticationTokenRepository) {
    fun getToken(): Maybe<String> = repository.getToken().map { it.token }
}
