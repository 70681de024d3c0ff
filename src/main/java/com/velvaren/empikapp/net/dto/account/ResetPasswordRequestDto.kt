/*
 * Request body asking for a password reset for one email address.
 */
package com.velvaren.empikapp.net.dto.account

data class ResetPasswordRequestDto(
    val email: String,
)
