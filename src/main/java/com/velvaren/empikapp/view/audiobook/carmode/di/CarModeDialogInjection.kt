/*
 * Koin module that registers the use case and presenter inside the CarModePlayerDialog scope, so
 * each dialog scope gets its own instances. In that scope the presenter's
 * skipButtonsSettingsUseCase = get() resolves to the scoped use case defined just above it.
 */
package com.velvaren.empikapp.view.audiobook.carmode.di

import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.view.audiobook.carmode.CarModePlayerDialog
import com.velvaren.empikapp.view.audiobook.carmode.CarModePlayerDialogPresenter

import org.koin.dsl.module

internal val carModeDialogModule = module {
    scope<CarModePlayerDialog> {
        // skipAudiobookStoreManager is resolved by Koin from whatever definitions this scope can
        // reach.
        scoped { SkipButtonsSettingsUseCase(
            skipAudiobookStoreManager = get()
        )
        }
        scoped { CarModePlayerDialogPresenter(
            skipButtonsSettingsUseCase = get(),
            rxAndroidTransformer = get(),
            analyticsHelper = get(),
            connectionQualityBannerManager = get(),
            audioBookPlayerNotifier = get()
        ) }
    }
}
