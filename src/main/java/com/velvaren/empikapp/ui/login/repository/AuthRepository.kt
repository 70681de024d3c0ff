/*
 * Logs in and out against the service API. A successful login sets the access token and its
 * lifetime on the interceptor, records the email as the session user id, then saves the refresh
 * token. Logout only forwards the API call.
 */
package com.velvaren.empikapp.ui.login.repository

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.net.AuthInterceptor
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.login.LoginRequestDto
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class AuthRepository(
    private val velvarenServiceApi: VelvarenServiceApi,
    private val tokenStoreManager: ITokenStoreManager,
    private val authInterceptor: AuthInterceptor,
    private val userSession: UserSession,
) {
    fun login(
        email: String,
        password: String,
        reCaptchaToken: String,
    ): Completable {
        // fromMaybe completes on a success and on an empty result alike. Only a success value runs
        // the storing steps, so an empty response completes without any tokens being stored.
        return Completable.fromMaybe(
            velvarenServiceApi.login(LoginRequestDto(email, password, reCaptchaToken))
                .doOnSuccess {
                    authInterceptor.updateAccessToken(
                        it.accessToken,
                        it.accessTokenTimeToLive
                    )
                    userSession.userId = email
                    tokenStoreManager.saveRefreshToken(it.refreshToken)
                }
        )
    }

    /**
     * No local token or session state is cleared here.
     */
    fun logout(): Maybe<*> = velvarenServiceApi.logout()
}
