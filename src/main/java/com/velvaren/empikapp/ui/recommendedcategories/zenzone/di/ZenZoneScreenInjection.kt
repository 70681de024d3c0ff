/*
 * Registers the zen zone screen's use case and view model in a Koin scope named after
 * ZenZoneActivity. The three get() calls resolve the view model's constructor parameters by type.
 */
package com.velvaren.empikapp.ui.recommendedcategories.zenzone.di

import com.velvaren.empikapp.ui.recommendedcategories.usecase.GetCategoriesDataUseCase
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.ZenZoneActivity
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.ZenZoneViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val zenZoneModule = module {
  scope(named<ZenZoneActivity>()) {

    scoped { GetCategoriesDataUseCase(get()) }
    viewModel { ZenZoneViewModel(get(), get(), get()) }
  }
}
