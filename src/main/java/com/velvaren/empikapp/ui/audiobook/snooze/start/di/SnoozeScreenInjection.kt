package com.velvaren.empikapp.ui.audiobook.snooze.start.di

import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.start.StartSnoozeBottomSheet
import com.velvaren.empikapp.ui.audiobook.snooze.start.StartSnoozePresenter
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Nothing is built at start; the objects exist only inside a bottom sheet scope.
 */
private val snoozeScreenModule: Module = module(createdAtStart = false) {

    // Scoped instances live and die with one StartSnoozeBottomSheet, so each sheet gets its own
    // presenter and use cases.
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
            // Named arguments keep the wiring correct if the constructor order changes.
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

}

fun getSnoozeScreenModule() = snoozeScreenModule
