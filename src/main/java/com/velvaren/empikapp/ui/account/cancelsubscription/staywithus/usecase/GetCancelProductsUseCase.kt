package com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.usecase

import com.velvaren.empikapp.model.categories.CategoryModel
import com.velvaren.empikapp.ui.category.repository.CategoryRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * The titles shown to a user who is cancelling (cms/cancel-subscription-products).
 */
class GetCancelProductsUseCase(private val categoryRepository: CategoryRepository) {
    /**
     * Each emitted value is wrapped in a CategoryModel; an empty Maybe stays empty.
     */
    fun execute(): Maybe<CategoryModel> = categoryRepository.getCancelProducts().map(::CategoryModel)
}
