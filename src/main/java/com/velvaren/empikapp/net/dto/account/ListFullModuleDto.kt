/*
 * One module of a full list: its kind and its products, if any.
 */
package com.velvaren.empikapp.net.dto.account

data class ListFullModuleDto(
    val module: String,
    val products: List<ListProductDto>? = null,
)
