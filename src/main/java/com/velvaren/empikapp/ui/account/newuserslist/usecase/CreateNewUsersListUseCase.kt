/*
 * Creates a user list through the repository and, for each response, records analytics and may set
 * the new list's cover before returning a model. All of these side effects run inside map, so they
 * happen only when the Maybe emits a value. If the Maybe completes empty, no analytics or cover
 * update takes place.
 */
package com.velvaren.empikapp.ui.account.newuserslist.usecase

import com.velvaren.empikapp.model.alluserslists.NewListResponseModel
import com.velvaren.empikapp.net.dto.alluserslists.NewListRequestDto
import com.velvaren.empikapp.ui.account.alluserslists.repository.UsersListsRepository
import com.velvaren.empikapp.ui.account.newuserslist.transformer.CreateNewUsersListTransformer
import com.velvaren.empikapp.ui.library.usecase.WishListUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Maybe

class CreateNewUsersListUseCase internal constructor(
    private val usersListsRepository: UsersListsRepository,
    private val wishListUseCase: WishListUseCase,
    private val analyticsHelper: AnalyticsHelper,
) {
    fun createNewList(
        body: NewListRequestDto,
        coverUrl: String?,
        coverFallbackUrl: String?,
    ): Maybe<NewListResponseModel> {
        return usersListsRepository.createNewList(body)
            .map {
                analyticsHelper.trackNewListCreated(body.listName)
                // The cover update runs only when the response has a createdListId. When that id
                // is null, the model is still returned.
                it.createdListId?.let { wishListId ->
                    wishListUseCase.updateCover(wishListId, coverUrl, coverFallbackUrl)
                }
                CreateNewUsersListTransformer.transform(it)
            }
    }
}
