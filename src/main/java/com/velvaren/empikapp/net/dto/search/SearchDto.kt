/*
 * Search results as home-style modules; the modules list may be null.
 */
package com.velvaren.empikapp.net.dto.search

import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.home.ModuleDto

data class SearchDto(
    val modules: List<ModuleDto>? = null,
) : DefaultDto()
