/*
 * Wraps a list-creation response DTO in NewListResponseModel, with no other conversion.
 */
package com.velvaren.empikapp.ui.account.newuserslist.transformer

import com.velvaren.empikapp.model.alluserslists.NewListResponseModel
import com.velvaren.empikapp.net.dto.alluserslists.NewListResponseDto

object CreateNewUsersListTransformer {
    fun transform(newListResponseDto: NewListResponseDto) =
        NewListResponseModel(newListResponseDto)
}
