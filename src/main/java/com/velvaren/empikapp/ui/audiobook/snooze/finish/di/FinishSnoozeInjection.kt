/*
 * Registers Koin bindings for the snooze-finished bottom sheet, building both use cases and the
 * view model from dependencies resolved with get().
 */
package com.velvaren.empikapp.ui.audiobook.snooze.finish.di

import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.finish.SnoozeFinishedBottomSheet
import com.velvaren.empikapp.ui.audiobook.snooze.finish.SnoozeFinishedViewModel
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val finishSnoozeModule = module {
    // Bindings live in the bottom sheet's scope, so each scoped use case is created once per scope
    // instance.
    scope<SnoozeFinishedBottomSheet> {
        scoped {
            SnoozeSettingsUseCase(
                snoozeSettingsStoreManager = get(),
                snoozeSettingsNotifier = get()
            )
        }
        scoped {
            SnoozeUseCase(
                compositeDisposable = get(),
                androidTransformer = get(),
                playerRemoteControlsNotifier = get(),
                analyticsHelper = get(),
                audiobookProgressNotifier = get(),
                snoozeSettingsUseCase = get(),
                snoozeSettingsNotifier = get(),
                snoozeTimeCounter = get()
            )
        }
        // The view model's snoozeUseCase resolves to the scoped instance above instead of a new
        // one.
        viewModel {
            SnoozeFinishedViewModel(
                rxAndroidTransformer = get(),
                compositeDisposable = get(),
                snoozeUseCase = get(),
                snoozeSettingsUseCase = get()
            )
        }
    }
}
