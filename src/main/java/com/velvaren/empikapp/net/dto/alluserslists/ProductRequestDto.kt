/*
 * Request body that names one product by its id.
 */
package com.velvaren.empikapp.net.dto.alluserslists

data class ProductRequestDto(
    val productId: String,
)
