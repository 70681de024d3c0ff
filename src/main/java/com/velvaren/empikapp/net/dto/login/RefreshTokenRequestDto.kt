/*
 * The body AuthInterceptor posts to auth/refresh-token to get new tokens.
 */
package com.velvaren.empikapp.net.dto.login

data class RefreshTokenRequestDto(
    val refreshToken: String,
)
