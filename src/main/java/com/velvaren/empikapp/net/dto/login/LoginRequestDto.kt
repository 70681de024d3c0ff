/*
 * Login request body: email, password and a reCAPTCHA token.
 */
package com.velvaren.empikapp.net.dto.login

data class LoginRequestDto(
    val email: String,
    val password: String,
    val reCaptchaToken: String,
)
