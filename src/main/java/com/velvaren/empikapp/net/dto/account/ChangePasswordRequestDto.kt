/*
 * Request body of a password change: the current and the new password.
 */
package com.velvaren.empikapp.net.dto.account

data class ChangePasswordRequestDto(
    val oldPassword: String,
    val newPassword: String,
)
