/*
 * Removes one product from a user list and wraps the repository's result in a DefaultModel.
 */
package com.velvaren.empikapp.ui.account.userlist.usecase

import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.ui.account.alluserslists.repository.UsersListsRepository
import io.reactivex.rxjava3.core.Maybe

class RemoveProductFromListUseCase(private val usersListsRepository: UsersListsRepository) {
    /**
     * An empty Maybe from the repository stays empty, because map runs only on success.
     */
    fun removeProductFromList(listId: String, productId: String): Maybe<DefaultModel> =
        usersListsRepository.removeProductFromList(listId, productId).map { DefaultModel(it) }
}
