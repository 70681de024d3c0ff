/*
 * Account data as a list of modules, plus DefaultDto's fields.
 */
package com.velvaren.empikapp.net.dto.account

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class MainAccountDto(
    val modules: List<MainAccountModuleDto> = emptyList(),
) : DefaultDto()
