/*
 * Registers ConsumptionSummaryViewModel in Koin within the ConsumptionSummaryBottomSheet scope,
 * with its three constructor arguments resolved by type from that scope.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.di

import com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.ConsumptionSummaryBottomSheet
import com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.ConsumptionSummaryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val consumptionSummaryModule = module {
    scope<ConsumptionSummaryBottomSheet> {
        viewModel { ConsumptionSummaryViewModel(get(), get(), get()) }
    }
}
