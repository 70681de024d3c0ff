package com.velvaren.empikapp.ui.category.usecase

import com.velvaren.destination.Destination
import com.velvaren.empikapp.model.categories.CategoryModel
import com.velvaren.empikapp.ui.category.CategoryScreenType
import com.velvaren.empikapp.ui.category.repository.CategoryRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * Loads a listing page by page: loadCategory starts from the first page, loadNextPage asks for the
 * page after the books already loaded.
 */
class CategoryUseCase(
    private val repository: CategoryRepository,
) {
    private var destination: Destination? = null
    private var screenType = CategoryScreenType.CATEGORY_SCREEN
    private var loadedCount = 0
    @Volatile private var isLoading = false

    fun loadCategory(destination: Destination, screenType: CategoryScreenType, reloadCategories: Boolean = false): Maybe<CategoryModel> {
        this.destination = destination
        this.screenType = screenType
        // Opening a listing always restarts from the first page.
        loadedCount = 0
        return loadPage()
    }

    /** Asks nothing while a page is still in flight, so the same page is not appended twice. */
    fun loadNextPage(): Maybe<CategoryModel> = if (destination == null || isLoading) Maybe.empty() else loadPage()

    private fun loadPage(): Maybe<CategoryModel> {
        val destination = destination ?: return Maybe.empty()
        // The destination is changed in place, so the caller's object carries the last page's
        // start and limit. For example, after 40 books start is "40" and limit is "20".
        destination.start = loadedCount.toString()
        destination.limit = PAGE_SIZE.toString()
        isLoading = true
        // isLoading clears on success, error, empty result or disposal alike.
        return repository.getCategory(destination, screenType).map { dto ->
            CategoryModel(dto).apply {
                categoryName = destination.headerTitle
                // loadedCount advances only when a page arrives. Everything counts as loaded once
                // a page is empty or the count reaches totalCount, e.g. 60 of 60.
                loadedCount += books.size
                isAllDataLoaded = books.isEmpty() || loadedCount >= totalCount
            }
        }.doFinally { isLoading = false }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
