/*
 * Response to creating a list: the new list's id, if one is returned.
 */
package com.velvaren.empikapp.net.dto.alluserslists

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class NewListResponseDto(
    val createdListId: String? = null,
) : DefaultDto()
