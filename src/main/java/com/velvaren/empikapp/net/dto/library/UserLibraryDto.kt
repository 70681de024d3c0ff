package com.velvaren.empikapp.net.dto.library

import com.velvaren.empikapp.net.dto.alluserslists.AllUsersListsDto
import com.velvaren.empikapp.net.dto.common.DefaultDto

/**
 * The library page and, beside it, the user's lists.
 */
data class UserLibraryDto(
    val libraryData: LibraryDto,
    val userListsData: AllUsersListsDto? = null,
) : DefaultDto()
