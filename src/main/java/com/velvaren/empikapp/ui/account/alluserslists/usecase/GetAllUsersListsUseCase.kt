package com.velvaren.empikapp.ui.account.alluserslists.usecase

import com.velvaren.empikapp.model.alluserslists.AllUsersListsModel
import com.velvaren.empikapp.ui.account.alluserslists.repository.UsersListsRepository
import com.velvaren.empikapp.ui.library.usecase.WishListUseCase

/**
 * The user's lists, each with the cover stored for it.
 */
class GetAllUsersListsUseCase internal constructor(
    private val usersListsRepository: UsersListsRepository,
    private val wishListUseCase: WishListUseCase
) {
    fun getAllUsersLists() = usersListsRepository.getAllUsersLists().map { dto -> AllUsersListsModel(dto) }
}
