package com.velvaren.empikapp.net

import com.velvaren.empikapp.extension.addAuthTokenHeader
import com.velvaren.empikapp.net.dto.login.LoginDto
import com.velvaren.empikapp.net.dto.login.RefreshTokenRequestDto
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * The path is relative, so resolve appends it to the base URL's path when that path ends in a
 * slash.
 */
const val REFRESH_TOKEN_PATH = "auth/refresh-token"

/**
 * Sends the stored access token as X-Auth-Token. When the token has expired, or the server answers
 * 401, the stored refresh token buys a new access token once and the request is sent again.
 */
class AuthInterceptor(
    private val tokenStoreManager: ITokenStoreManager,
) : Interceptor {

    private val gson = Gson()

    // Unknown after a restart: the token then counts as valid until the server answers 401.
    @Volatile
    private var accessTokenExpiresAt: Long = Long.MAX_VALUE

    /**
     * The time to live is in seconds. For example, 3600 sets the expiry to now + 3 600 000 ms. The
     * expiry is set before the token is saved.
     */
    fun updateAccessToken(accessToken: String, accessTokenTimeToLive: Long) {
        accessTokenExpiresAt =
            System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(accessTokenTimeToLive)
        tokenStoreManager.saveToken(accessToken)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This is a proactive refresh. Its failed response is closed, and the request still goes
        // out with the stored token. A failed refresh leaves the expiry in the past, so each later
        // call tries again.
        if (System.currentTimeMillis() >= accessTokenExpiresAt) {
            refreshAccessToken(chain, tokenStoreManager.getData())?.close()
        }
        val sentToken = tokenStoreManager.getData()
        val response = chain.proceed(request.withToken(sentToken))
        // The retry happens once per call. It needs a 401 on a request that carried a token, with
        // a refresh token stored.
        if (response.code != 401 || sentToken == null || tokenStoreManager.getRefreshToken() == null) {
            return response
        }
        response.close()
        // A failed refresh answers the call itself, so the caller sees the server's refusal.
        return refreshAccessToken(chain, sentToken)
            ?: chain.proceed(request.withToken(tokenStoreManager.getData()))
    }

    private fun Request.withToken(token: String?): Request =
        newBuilder().addAuthTokenHeader(token).build()

    /**
     * Returns null when the access token is fresh (refreshed here or by a parallel call), otherwise
     * the refresh endpoint's failed response.
     */
    @Synchronized
    private fun refreshAccessToken(chain: Interceptor.Chain, failedToken: String?): Response? {
        // @Synchronized queues parallel callers. The first one refreshes; the rest see a changed
        // token and just resend.
        if (tokenStoreManager.getData() != failedToken) return null
        val refreshToken = tokenStoreManager.getRefreshToken() ?: return null
        val refreshRequest = Request.Builder()
            .url(VelvarenApiEndpoints.baseUrl().toHttpUrl().resolve(REFRESH_TOKEN_PATH)!!)
            .post(
                gson.toJson(RefreshTokenRequestDto(refreshToken))
                    .toRequestBody("application/json".toMediaType())
            )
            .build()
        val response = chain.proceed(refreshRequest)
        // A failed refresh response is returned open, because it becomes the call's own answer.
        if (!response.isSuccessful) return response
        // An empty body returns null without new tokens, so the retry goes out with the unchanged
        // token.
        val login = response.body?.use { gson.fromJson(it.charStream(), LoginDto::class.java) }
            ?: return null
        updateAccessToken(login.accessToken, login.accessTokenTimeToLive)
        tokenStoreManager.saveRefreshToken(login.refreshToken)
        return null
    }
}
