/*
 * Saves one category entry row through the DAO when the returned Completable is subscribed, on
 * whatever scheduler the caller picks.
 */
package com.velvaren.empikapp.ui.category.usecase

import com.velvaren.empikapp.data.dao.CategoryEnterDao
import com.velvaren.empikapp.model.common.CategoryEnterEntity
import io.reactivex.rxjava3.core.Completable

class InsertCategoryEntryUseCase(
    private val categoryEnterDao: CategoryEnterDao,
) {
    fun insertCategoryEntry(entry: CategoryEnterEntity): Completable =
        Completable.fromAction { categoryEnterDao.saveCategoryEnter(entry) }
}
