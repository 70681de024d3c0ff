/*
 * Registers an account and, on success, signs the user in the same way as a login. The access
 * token and its lifetime go to the interceptor, the email becomes the session user id, and the
 * refresh token is saved. The returned Completable hides the response body from callers.
 */
package com.velvaren.empikapp.ui.login.repository

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.net.AuthInterceptor
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.login.RegisterRequestDto
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import io.reactivex.rxjava3.core.Completable

class RegisterRepository(
    private val serviceApi: VelvarenServiceApi,
    private val tokenStoreManager: ITokenStoreManager,
    private val authInterceptor: AuthInterceptor,
    private val userSession: UserSession,
) {

    /**
     * isPrivacyAccepted defaults to false, so callers that omit it send no privacy acceptance.
     */
    fun register(
        email: String,
        password: String,
        isNewsletterChecked: Boolean,
        isRegulationsAccepted: Boolean,
        isPrivacyAccepted: Boolean = false,
    ): Completable {
        // Completes on a success or an empty result, but only a success stores tokens. An
        // exception thrown in doOnSuccess reaches subscribers as an error.
        return Completable.fromMaybe(
            serviceApi.register(
                RegisterRequestDto(
                    email = email,
                    password = password,
                    isPrivacyPolicyAccepted = isPrivacyAccepted,
                    isNewsLetterSignedUp = isNewsletterChecked,
                    isRegulationsAccepted = isRegulationsAccepted
                )
            ).doOnSuccess {
                // The access token is updated first; if a later step throws, the interceptor has
                // already been changed.
                authInterceptor.updateAccessToken(
                    it.accessToken,
                    it.accessTokenTimeToLive
                )
                userSession.userId = email
                tokenStoreManager.saveRefreshToken(it.refreshToken)
            }
        )
    }
}
