/*
 * Obtains reCAPTCHA login tokens. executeCaptchaAndContinue lazily creates a RecaptchaClient from
 * the IBranchIdProvider key and keeps it for later calls. It then runs the LOGIN action and
 * reports through the callback: true with the token, or false with a message. Setup failures are
 * logged, not thrown, so they reach the callback as "client is null".
 */
package com.velvaren.empikapp.util.token

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient

class TokenManager(
    private val recaptchaKeyProvider: IBranchIdProvider
) {

    /**
     * Null until initializeClient succeeds. It stays null after a failed fetch, so the next call
     * retries.
     */
    private var recaptchaClient: RecaptchaClient? = null

    suspend fun executeCaptchaAndContinue(
        context: Application,
        callback: (Boolean, String) -> Unit
    ) {
        if (recaptchaClient == null) {
            initializeClient(context)
        }
        executeLoginCaptcha(callback)
    }

    private suspend fun executeLoginCaptcha(callback: (Boolean, String) -> Unit) {
        val currentClient = recaptchaClient
        if (currentClient == null) {
            callback(false, "client is null")
            return
        }

        // The Result holds either a token or an exception, so exactly one branch fires and the
        // callback runs once.
        currentClient.execute(RecaptchaAction.LOGIN).apply {
            this.onSuccess {
                callback(true, it)
            }
            this.exceptionOrNull()?.let {
                val errorMessage = it.message ?: "no message"
                TokenClientInitializationException.logException(errorMessage)
                callback(false, errorMessage)
            }
        }
    }

    suspend fun initializeClient(context: Application) {
        runCatching {
            if (recaptchaClient != null) {
                // Returns from initializeClient itself, because runCatching is inline; an existing
                // client is never replaced.
                return
            }
            val recaptchaKey = recaptchaKeyProvider.getBranchId()
            recaptchaClient = Recaptcha.fetchClient(context, recaptchaKey)
        }.onFailure {
            TokenClientInitializationException.logException(it.message ?: "no message")
        }
    }

    companion object
}
