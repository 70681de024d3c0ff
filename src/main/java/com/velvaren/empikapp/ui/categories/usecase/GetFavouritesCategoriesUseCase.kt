/*
 * Builds the favourites block from the signed-in user's category-enter records in the local
 * database, with no network call.
 */
package com.velvaren.empikapp.ui.categories.usecase

import com.velvaren.empikapp.data.dao.CategoryEnterDao
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.categories.model.CategoriesFavouriteViewModel
import com.velvaren.empikapp.ui.categories.model.CategoryFavourite
import io.reactivex.rxjava3.core.Maybe

/**
 * The user's most entered categories from the local database; empty when there are none.
 */
class GetFavouritesCategoriesUseCase(
    private val categoryEnterDao: CategoryEnterDao,
    private val userSession: UserSession,
) {
    /**
     * Reads the entries for userSession.userId and maps each one to a CategoryFavourite. When the
     * DAO source completes empty, it emits an empty favourites model instead, so the returned
     * Maybe emits a value unless the read fails.
     */
    fun execute(): Maybe<CategoriesFavouriteViewModel> =
        categoryEnterDao.getCategoryEnter(userSession.userId)
            .map { entries ->
                CategoriesFavouriteViewModel(
                    entries.map { CategoryFavourite(it.name, it.categoryIds, it.iconImageUrl, it.coverImageUrl) }
                )
            }
            .defaultIfEmpty(CategoriesFavouriteViewModel(emptyList()))
            .toMaybe()
}
