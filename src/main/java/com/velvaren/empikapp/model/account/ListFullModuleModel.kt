package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.net.dto.account.ListFullModuleDto

/***************************************************************
 *  ListFullModuleModel
 *
 *  List module data
 *
 *  [module] - type of module data
 *  [products] - single list props and items
 **************************************************************/
data class ListFullModuleModel(private val listFullModuleDto: ListFullModuleDto) {

    /**
     * Unrecognised module names map to UNKNOWN instead of throwing, so new server types do not
     * break parsing.
     */
    val module: ModuleType = try {
        ModuleType.valueOf(listFullModuleDto.module)
    } catch (exception: Exception) {
        ModuleType.UNKNOWN
    }
    /**
     * A missing product list becomes empty, so callers never see null here.
     */
    val products: List<ListProductModel> =
        listFullModuleDto.products?.map { ListProductModel(it) } ?: emptyList()
}
