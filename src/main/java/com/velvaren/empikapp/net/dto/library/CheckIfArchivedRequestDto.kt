/*
 * Request body asking for the archived state of the given library lines.
 */
package com.velvaren.empikapp.net.dto.library

data class CheckIfArchivedRequestDto(
    val lineIds: List<String>,
)
