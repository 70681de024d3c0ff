package com.velvaren.empikapp.model.alluserslists

import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.net.dto.alluserslists.NewListResponseDto

/**
 * Answer to creating a list: its id and the server's message.
 */
class NewListResponseModel(dto: NewListResponseDto) : DefaultModel(dto) {
    /**
     * Null when the server sends no id; the message comes from DefaultModel.
     */
    val createdListId: String? = dto.createdListId
}
