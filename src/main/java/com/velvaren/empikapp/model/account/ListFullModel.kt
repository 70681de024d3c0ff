package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.net.dto.account.ListFullDto

/***************************************************************
 *  ListFullModel
 *
 *  Main model - entry to whole list data
 *
 *  [modules] - modules for single lists
 **************************************************************/
class ListFullModel(listFullDto: ListFullDto) {
    val modules: List<ListFullModuleModel> = listFullDto.modules.map { ListFullModuleModel(it) }

    /**
     * Returns null when no module is a user list, which differs from a user list with no products.
     */
    fun getProductsList() = modules.firstOrNull { it.module == ModuleType.USER_LIST }?.products
}
