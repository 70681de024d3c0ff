package com.velvaren.empikapp.net.dto.alluserslists

/**
 * A new list, optionally created with its first product.
 */
data class NewListRequestDto(
    val listName: String,
    val productId: String? = null,
)
