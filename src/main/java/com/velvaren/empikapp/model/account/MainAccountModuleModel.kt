package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.net.dto.account.MainAccountModuleDto
import com.velvaren.empikapp.util.defaultString

/***************************************************************
 *  MainAccountModuleModel
 *
 *  User account data model
 *
 *  [module] - type of user account module
 *  [name] - account name or default string
 *  [email] - user account email
 **************************************************************/
data class MainAccountModuleModel(private val mainAccountModuleDto: MainAccountModuleDto) {

    /**
     * Unknown module names become UNKNOWN rather than failing construction.
     */
    val module: ModuleType = try {
        ModuleType.valueOf(mainAccountModuleDto.module)
    } catch (exception: Exception) {
        ModuleType.UNKNOWN
    }
    /**
     * Missing name and user id fall back to the shared default string; email has no fallback and
     * must be present.
     */
    val name: String = mainAccountModuleDto.name ?: defaultString()
    val email: String = mainAccountModuleDto.email
    val userId: String = mainAccountModuleDto.userId ?: defaultString()
}
