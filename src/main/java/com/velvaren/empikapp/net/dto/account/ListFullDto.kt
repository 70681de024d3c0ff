/*
 * Response of a full list view: its modules, each with products.
 */
package com.velvaren.empikapp.net.dto.account

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class ListFullDto(
    val modules: List<ListFullModuleDto> = emptyList(),
) : DefaultDto()
