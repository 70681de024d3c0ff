/*
 * Picks out the user-account module from a MainAccountDto, which is also passed to DefaultModel.
 * The result is null when no module resolves to USER_ACCOUNT.
 */
package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.net.dto.account.MainAccountDto

/***************************************************************
 *  MainAccountModel
 *
 *  Main model - entry to whole account data
 *
 **************************************************************/

data class MainAccountModel(val mainAccountDto: MainAccountDto) : DefaultModel(mainAccountDto) {
    val mainAccountModuleModel: MainAccountModuleModel? =
        mainAccountDto.modules.firstOrNull { mainAccountDtoModel ->
            val type = try {
                // Module names that are not enum constants count as UNKNOWN, so those modules are
                // skipped rather than causing a throw.
                ModuleType.valueOf(mainAccountDtoModel.module)
            } catch (e: Exception) {
                ModuleType.UNKNOWN
            }
            type == ModuleType.USER_ACCOUNT
        }?.let { MainAccountModuleModel(it) }
}
