/*
 * Wraps the category filter store in Rx types. Reading returns the current filter data, and each
 * store method replaces one field through the store's update with a copy, which leaves the other
 * fields as they were.
 */
package com.velvaren.empikapp.ui.category.usecase

import com.velvaren.destination.SortBy
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.TimeSpan
import com.velvaren.empikapp.ui.category.data.CategoryFiltersData
import com.velvaren.empikapp.ui.category.data.CategoryFiltersStoreManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class GetCategoryStoredFiltersUseCase(
    private val categoryFiltersStoreManager: CategoryFiltersStoreManager,
) {
    /**
     * fromCallable waits until subscription to read, and if getFilters returns null the Maybe
     * completes empty.
     */
    fun getStoredFilters(): Maybe<CategoryFiltersData> = Maybe.fromCallable { categoryFiltersStoreManager.getFilters() }

    /**
     * Replaces the whole format set, so an empty set clears the stored formats.
     */
    fun storeFilters(filters: Set<MediaFormat>): Completable =
        Completable.fromAction { categoryFiltersStoreManager.update { it.copy(formats = filters) } }

    /**
     * Like the other store methods, nothing is written until the Completable is subscribed.
     */
    fun storeDurationSpan(durationSpan: TimeSpan): Completable =
        Completable.fromAction { categoryFiltersStoreManager.update { it.copy(durationSpan = durationSpan) } }

    /**
     * Storing the same sort value twice writes it again.
     */
    fun storeSortBy(sortBy: SortBy): Completable =
        Completable.fromAction { categoryFiltersStoreManager.update { it.copy(sortBy = sortBy) } }
}
