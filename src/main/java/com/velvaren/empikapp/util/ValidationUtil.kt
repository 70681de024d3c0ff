package com.velvaren.empikapp.util

import android.util.Patterns

/**
 * Password rules of registration: at least 8 characters with a letter and a digit.
 */
object ValidationUtil {
    private const val MIN_PASSWORD_LENGTH = 8

    @JvmStatic fun validateEmailRule(email: String?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    @JvmStatic fun validatePassword(password: String?): Boolean = (password?.length ?: 0) >= MIN_PASSWORD_LENGTH
    @JvmStatic fun validatePasswordRule(password: String?): Boolean =
        password.orEmpty().any { it.isLetter() } && password.orEmpty().any { it.isDigit() }
    @JvmStatic fun validateRules(password: String?): Boolean = validatePassword(password) && validatePasswordRule(password)
}
