/*
 * Reads the stored entry for one category name and the current session's user id, and turns a null
 * row into an empty Maybe.
 */
package com.velvaren.empikapp.ui.category.usecase

import com.velvaren.empikapp.data.dao.CategoryEnterDao
import com.velvaren.empikapp.model.common.CategoryEnterEntity
import com.velvaren.empikapp.model.common.UserSession
import io.reactivex.rxjava3.core.Maybe

/**
 * The signed-in user's stored entry for a category; empty when there is none.
 */
class GetCategoryEnterUseCase(
    private val categoryEnterDao: CategoryEnterDao,
    private val userSession: UserSession,
) {
    /**
     * The user id is read when this method is called, not on subscription, so it stays fixed for
     * the Maybe that is returned.
     */
    fun getCategoryEnter(categoryName: String): Maybe<CategoryEnterEntity> =
        categoryEnterDao.getCategoryEnterForUser(categoryName, userSession.userId)
            .flatMap { entry -> if (entry == null) Maybe.empty() else Maybe.just(entry) }
}
