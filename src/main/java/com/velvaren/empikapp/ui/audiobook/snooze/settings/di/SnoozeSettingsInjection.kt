/*
 * Registers with Koin, inside the SnoozeSettingsActivity scope, one use case per scope built from
 * two resolved dependencies, and a view model built from three resolved dependencies.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.settings.di

import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.settings.view.SnoozeSettingsActivity
import com.velvaren.empikapp.ui.audiobook.snooze.settings.view.SnoozeSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val snoozeSettingsModule = module {
    scope<SnoozeSettingsActivity> {
        scoped<SnoozeSettingsUseCase> { SnoozeSettingsUseCase(get(), get()) }
        viewModel<SnoozeSettingsViewModel> { SnoozeSettingsViewModel(get(), get(), get()) }
    }
}
