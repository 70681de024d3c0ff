/*
 * One account module: its kind, user name, email and user id.
 */
package com.velvaren.empikapp.net.dto.account

data class MainAccountModuleDto(
    val module: String,
    val name: String?,
    val email: String,
    val userId: String?,
)
