/*
 * Loads one user list and flattens the products of all its modules into ListProductModel items.
 */
package com.velvaren.empikapp.ui.account.userlist.usecase

import com.velvaren.empikapp.model.account.ListProductModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.alluserslists.repository.UsersListsRepository
import io.reactivex.rxjava3.core.Maybe

class GetUserListUseCase(
    private val usersListsRepository: UsersListsRepository,
    private val rxAndroidTransformer: IRxAndroidTransformer,
) {
    /**
     * Modules with null products add nothing. Order follows the modules, then the products within
     * each module.
     */
    fun getUserList(listId: String): Maybe<List<ListProductModel>> =
        usersListsRepository.getUserList(listId).map { dto ->
            dto.modules.flatMap { it.products.orEmpty() }.map(::ListProductModel)
        }
}
