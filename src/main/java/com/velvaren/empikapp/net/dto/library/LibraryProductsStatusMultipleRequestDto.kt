/*
 * Request body that changes the status of several library lines at once.
 */
package com.velvaren.empikapp.net.dto.library

data class LibraryProductsStatusMultipleRequestDto(
    val products: List<LibraryProductStatusRequestDto>,
)
