/*
 * Registers a Koin module that provides the analytics summary view model inside the bottom sheet's
 * scope.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.di

import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.AnalyticsSummaryBottomSheet
import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.viewmodel.AnalyticsSummaryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val analyticsSummaryModule = module {
    scope<AnalyticsSummaryBottomSheet> {
        // Each get() resolves one of the four constructor arguments from other Koin definitions.
        viewModel { AnalyticsSummaryViewModel(get(), get(), get(), get()) }
    }
}
