package com.velvaren.empikapp.ui.account.userlist.usecase

import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.ui.account.alluserslists.repository.UsersListsRepository
import com.velvaren.empikapp.ui.library.usecase.WishListUseCase
import io.reactivex.rxjava3.core.Maybe

/**
 * Deletes one of the user's lists, and its stored cover once the backend has removed it.
 */
class RemoveListUseCase internal constructor(
    private val usersListsRepository: UsersListsRepository,
    private val wishListUseCase: WishListUseCase
) {
    /**
     * The local cover is dropped only after the backend succeeds; a failed or empty response
     * leaves it in place.
     */
    fun removeList(listId: String): Maybe<DefaultModel> =
        usersListsRepository.removeUsersList(listId)
            .map { DefaultModel(it) }
            .doOnSuccess { wishListUseCase.removeList(listId) }

    /**
     * Same call as removeList: remote deletion first, then the local cover.
     */
    fun removeUserList(listId: String) = removeList(listId)
}
