// Stand-in for Google reCAPTCHA Enterprise's RecaptchaClient, not the SDK: a token is the action and a random nonce.
package com.google.android.recaptcha

import android.util.Base64
import java.security.SecureRandom

class RecaptchaClient internal constructor(private val siteKey: String) {
    private val random = SecureRandom()

    /**
     * The timeout is ignored in this stub. In the SDK, a call that runs past it fails.
     */
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String> {
        val nonce = ByteArray(24).also { random.nextBytes(it) }
        val encoded = Base64.encodeToString(nonce, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return Result.success("${action.action}.$encoded")
    }
}
