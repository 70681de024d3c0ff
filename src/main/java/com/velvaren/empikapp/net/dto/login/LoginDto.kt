package com.velvaren.empikapp.net.dto.login

import com.velvaren.empikapp.net.dto.common.DefaultDto

/**
 * Answer of login, register and token refresh; the time to live is in seconds.
 */
data class LoginDto(
    val accessToken: String,
    val accessTokenTimeToLive: Long,
    val refreshToken: String,
) : DefaultDto()
