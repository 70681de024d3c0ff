package com.velvaren.empikapp.ui.account.alluserslists.repository

import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.account.ListFullDto
import com.velvaren.empikapp.net.dto.alluserslists.AllUsersListsDto
import com.velvaren.empikapp.net.dto.alluserslists.NewListRequestDto
import com.velvaren.empikapp.net.dto.alluserslists.NewListResponseDto
import com.velvaren.empikapp.net.dto.alluserslists.ProductRequestDto
import com.velvaren.empikapp.net.dto.common.DefaultDto
import io.reactivex.rxjava3.core.Maybe

/**
 * The user's own lists of titles (wish lists) on the backend.
 */
class UsersListsRepository(private val velvarenServiceApi: VelvarenServiceApi) {

    fun getAllUsersLists(): Maybe<AllUsersListsDto> = velvarenServiceApi.getAllUsersLists()

    fun createNewList(body: NewListRequestDto): Maybe<NewListResponseDto> = velvarenServiceApi.createNewList(body)

    fun getUserList(listId: String): Maybe<ListFullDto> = velvarenServiceApi.getUserList(listId)

    fun addProductToList(listId: String, productId: String): Maybe<DefaultDto> =
        velvarenServiceApi.addProductToList(listId, ProductRequestDto(productId))

    fun removeProductFromList(listId: String, productId: String): Maybe<DefaultDto> =
        velvarenServiceApi.removeProductFromList(listId, productId)

    fun removeUsersList(listId: String): Maybe<DefaultDto> = velvarenServiceApi.removeUsersList(listId)
}
