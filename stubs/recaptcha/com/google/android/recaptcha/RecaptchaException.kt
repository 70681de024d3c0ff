// Stand-in for Google reCAPTCHA Enterprise's RecaptchaException, not the SDK.
package com.google.android.recaptcha

/**
 * Unlike the SDK's RecaptchaException, this stub carries no error code.
 */
class RecaptchaException(val errorMessage: String) : Exception(errorMessage)
