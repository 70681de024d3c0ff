/*
 * Pairs one module type with the user lists shown for it, as a plain holder with no behavior.
 */
package com.velvaren.empikapp.net.dto.account

import com.velvaren.empikapp.enums.ModuleType

class UserListModuleDto(
    val module: ModuleType,
    val lists: List<UserListDto>
)
