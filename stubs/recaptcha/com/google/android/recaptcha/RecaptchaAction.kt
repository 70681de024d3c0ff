// Stand-in for Google reCAPTCHA Enterprise's RecaptchaAction, not the SDK.
package com.google.android.recaptcha

/**
 * Only LOGIN exists here. The SDK also has SIGNUP and custom actions.
 */
class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")
    }
}
