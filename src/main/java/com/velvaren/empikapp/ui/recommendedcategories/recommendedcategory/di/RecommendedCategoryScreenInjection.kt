/*
 * Koin module that registers the recommended-category screen's dependencies inside a scope tied to
 * RecommendedCategoryActivity, so they are created for that activity and released with its scope.
 */
package com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.di

import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.RecommendedCategoryActivity
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.RecommendedCategoryViewModel
import com.velvaren.empikapp.ui.recommendedcategories.usecase.GetCategoriesDataUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val recommendedCategoryModule = module {
    scope<RecommendedCategoryActivity> {
        // Scoped gives one GetCategoriesDataUseCase per activity scope, and its single constructor
        // argument is resolved by type from the Koin graph.
        scoped { GetCategoriesDataUseCase(get()) }
        // Each get() is resolved by the type of the constructor parameter in that position.
        viewModel { RecommendedCategoryViewModel(get(), get(), get(), get()) }
    }
}
