/*
 * Koin module that gives the snooze bottom sheet and the full-screen snooze activity each their
 * own scope, with a separate PlayQueueUseCase, SnoozeSettingsUseCase and StartSnoozePresenter for
 * every screen instance. The two presenters differ only in the SnoozeUseCase: the activity scope
 * passes one, so its presenter starts the timer itself, while the sheet's presenter gets null.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.start.di

import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.start.StartSnoozeActivity
import com.velvaren.empikapp.ui.audiobook.snooze.start.StartSnoozeBottomSheet
import com.velvaren.empikapp.ui.audiobook.snooze.start.StartSnoozePresenter
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * With createdAtStart set to false, nothing here is built until a scope asks for it.
 */
private val snoozeScreenModule: Module = module(createdAtStart = false) {

    scope<StartSnoozeBottomSheet> {

        scoped {
            PlayQueueUseCase(
                get(),
                get(),
                get(),
                get()
            )
        }

        scoped {
            SnoozeSettingsUseCase(
                get(),
                get()
            )
        }

        scoped {
            // snoozeUseCase keeps its null default here, so this presenter only reports the choice
            // to the sheet.
            StartSnoozePresenter(
                rxAndroidTransformer = get(),
                compositeDisposable = get(),
                analyticsHelper = get(),
                audiobookProgressNotifier = get(),
                playQueueUseCase = get(),
                snoozeSettingsUseCase = get()
            )
        }

    }

    // The full-screen variant opened from the settings; its presenter starts the sleep timer itself.
    scope<StartSnoozeActivity> {
        scoped { PlayQueueUseCase(get(), get(), get(), get()) }
        scoped { SnoozeSettingsUseCase(get(), get()) }
        scoped { SnoozeUseCase(get(), get(), get(), get(), get(), get(), get(), get()) }
        // The positional get() calls follow the constructor order, and each one resolves by its
        // parameter type.
        scoped { StartSnoozePresenter(get(), get(), get(), get(), get(), get(), snoozeUseCase = get()) }
    }

}

fun getSnoozeScreenModule() = snoozeScreenModule
