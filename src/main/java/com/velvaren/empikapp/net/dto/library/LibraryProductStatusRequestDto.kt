package com.velvaren.empikapp.net.dto.library

/**
 * New archived or completed state of one library line; a null field is left as it is.
 */
data class LibraryProductStatusRequestDto(
    val lineId: String,
    val archived: Boolean? = null,
    val completed: Boolean? = null,
)
