/*
 * Holds a non-null token with an integer time-to-live in seconds.
 */
package com.velvaren.empikapp.net.dto.common

data class WebAuthenticationDto(
    val token: String,
    val timeToLiveInSeconds: Int
)
