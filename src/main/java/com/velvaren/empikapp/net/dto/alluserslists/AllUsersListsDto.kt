/*
 * Response with all of the user's lists, grouped in UserListModuleDto modules, plus DefaultDto's
 * fields.
 */
package com.velvaren.empikapp.net.dto.alluserslists

import com.velvaren.empikapp.net.dto.account.UserListModuleDto
import com.velvaren.empikapp.net.dto.common.DefaultDto

data class AllUsersListsDto(
    val modules: List<UserListModuleDto> = emptyList(),
) : DefaultDto()
