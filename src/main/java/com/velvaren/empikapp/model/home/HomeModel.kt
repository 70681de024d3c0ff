/*
 * Wraps a home DTO and maps its modules, in order, to ModuleModels; a null module list yields an
 * empty list.
 */
package com.velvaren.empikapp.model.home

import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.net.dto.home.HomeDto

data class HomeModel(
    val homeDto: HomeDto
) : DefaultModel(homeDto) {

    val modules: List<ModuleModel> = homeDto.modules?.map {
        ModuleModel(it)
    } ?: emptyList()
}
