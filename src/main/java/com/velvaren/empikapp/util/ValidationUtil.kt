package com.velvaren.empikapp.util

/**
 * Password rules of registration, one per row of the register form: at least 8 characters
 * ([validatePassword]), a lowercase letter ([validateEmailRule]), an uppercase letter
 * ([validateRules]) and a digit or special character ([validatePasswordRule]).
 */
object ValidationUtil {
    private const val MIN_PASSWORD_LENGTH = 8

    /**
     * True when the text has at least one lowercase letter.
     */
    @JvmStatic fun validateEmailRule(password: String?): Boolean = password.orEmpty().any { it.isLowerCase() }
    /**
     * Null counts as length 0.
     */
    @JvmStatic fun validatePassword(password: String?): Boolean = (password?.length ?: 0) >= MIN_PASSWORD_LENGTH
    /**
     * Any character that is neither a letter nor whitespace counts, so digits and punctuation both
     * pass.
     */
    @JvmStatic fun validatePasswordRule(password: String?): Boolean = password.orEmpty().any { !it.isLetter() && !it.isWhitespace() }
    /**
     * True when the text has at least one uppercase letter.
     */
    @JvmStatic fun validateRules(password: String?): Boolean = password.orEmpty().any { it.isUpperCase() }
}
