/*
 * One product of an order; its price is a string and its authors are optional.
 */
package com.velvaren.empikapp.net.dto.account

data class OrderProductDto(
    val productId: String,
    val productName: String,
    val picture: String?,
    val price: String,
    val authors: List<String>? = null,
)
