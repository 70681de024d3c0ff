package com.velvaren.empikapp.net.dto.categories

import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.home.ModuleDto

/**
 * A category page: its book module and any other modules, in server order.
 */
data class CategoryDto(
    val modules: List<ModuleDto>? = null,
) : DefaultDto()
