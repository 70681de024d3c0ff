/*
 * Personal data, holding only a name, which may be null.
 */
package com.velvaren.empikapp.net.dto.account

data class PersonalDataDto(
    val name: String?,
)
