/*
 * Holds a nullable module list that defaults to null when omitted, extending DefaultDto.
 */
package com.velvaren.empikapp.net.dto.home

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class HomeDto(
    val modules: List<ModuleDto>? = null,
) : DefaultDto()
