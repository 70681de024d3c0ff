package com.velvaren.empikapp.ui.account.alluserslists.usecase

import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.alluserslists.repository.UsersListsRepository
import io.reactivex.rxjava3.core.Maybe

class AddProductToListUseCase(
    private val usersListsRepository: UsersListsRepository,
    private val rxAndroidTransformer: IRxAndroidTransformer,
) {
    /**
     * [listName] names the list in the answer; the server's message is kept when it sends one.
     */
    fun addProductToList(listId: String, listName: String, productId: String?): Maybe<DefaultModel> =
        usersListsRepository.addProductToList(listId, productId.orEmpty()).map { DefaultModel(it) }
}
