// Stand-in for Google reCAPTCHA Enterprise's Recaptcha entry point, not the SDK: tokens are made on the device, no Google service is asked.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    /** Refuses an empty site key, as an unknown site key is refused by the service. */
    suspend fun fetchClient(application: Application, siteKey: String, timeout: Long = 10_000L): RecaptchaClient {
        if (siteKey.isBlank()) throw RecaptchaException("Invalid site key: empty")
        return RecaptchaClient(siteKey)
    }
}
