/*
 * Registers the stop-snooze presenter and its use cases inside the StopSnoozeBottomSheet scope, so
 * each sheet gets its own instances, which are released when the sheet closes its scope.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.stop.di

import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.stop.StopSnoozeBottomSheet
import com.velvaren.empikapp.ui.audiobook.snooze.stop.StopSnoozePresenter
import org.koin.dsl.module

val stopSnoozeScreenModule = module {
    scope<StopSnoozeBottomSheet> {
        scoped { SnoozeSettingsUseCase(get(), get()) }
        scoped {
            SnoozeUseCase(get(), get(), get(), get(), get(),
                get(), get(), get()
            )
        }
        // Each argument is resolved by type from this scope or from definitions outside it.
        scoped { StopSnoozePresenter(get(), get(), get(), get(), get()) }
    }
}
