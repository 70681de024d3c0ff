/*
 * Payload with an optional list of home modules, null when absent, extending DefaultDto.
 */
package com.velvaren.empikapp.net.dto.account

import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.home.ModuleDto

data class VelvarenPremiumFreeDto(val modules: List<ModuleDto>? = null) : DefaultDto()
