/*
 * Koin module that wires the year summary screen lazily: the repository and connector are app-wide
 * singletons, while the use cases and view model are resolved within a YearSummaryActivity scope.
 */
package com.velvaren.norlenex.yearsummary.di

import com.velvaren.empikapp.ui.yearsummary.YearSummaryConnector
import com.velvaren.empikapp.usecase.BitmapSavingUseCase
import com.velvaren.norlenex.yearsummary.YearSummaryActivity
import com.velvaren.norlenex.yearsummary.YearSummaryViewModel
import com.velvaren.norlenex.yearsummary.repository.YearSummaryRepository
import com.velvaren.norlenex.yearsummary.usecase.GetYearSummaryUseCase
import com.velvaren.norlenex.yearsummary.util.IYearSummaryConnector
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val yearSummaryScreenModule = module(createdAtStart = false) {

    single {
        YearSummaryRepository(get())
    }

    single<IYearSummaryConnector> { YearSummaryConnector(androidContext(), get(), get()) }

    // Definitions in this block are created once per activity scope and resolved only from it.
    scope<YearSummaryActivity> {

        scoped {
            BitmapSavingUseCase(androidContext())
        }

        scoped {
            GetYearSummaryUseCase(get())
        }

        viewModel {
            // Each get() is resolved by parameter type, from this scope first and then from root
            // definitions.
            YearSummaryViewModel(get(), get(), get(), get(), get(), get(), get())
        }
    }
}
