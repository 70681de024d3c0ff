/*
 * Registers a Koin module that, within each AudiobookSettingsActivity scope, builds three settings
 * use cases and the presenter, with the presenter resolving those same scoped use cases through
 * its get() calls.
 */
package com.velvaren.empikapp.ui.audiobook.settings.di

import com.velvaren.empikapp.extension.hasLoudnessEnhancer
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.settings.AudiobookSettingsActivity
import com.velvaren.empikapp.ui.audiobook.settings.AudiobookSettingsPresenter
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import org.koin.dsl.module

val audiobookSettingsScreenModule =
    module {
        // Definitions in this block resolve only through a scope linked to
        // AudiobookSettingsActivity, so each activity scope gets its own instances, which are
        // released when that scope closes.
        scope<AudiobookSettingsActivity> {
            // scoped yields one instance per scope, so the presenter's get() receives this same
            // instance.
            scoped {
                CheckDownloadSettingsUseCase(
                    downloadSettingsRepository = get(),
                    rxAndroidTransformer = get()
                )
            }
            scoped {
                SkipButtonsSettingsUseCase(
                    skipAudiobookStoreManager = get()
                )
            }
            scoped {
                GetPlayerSettingsUseCase(
                    playerSettingsStoreManager = get(),
                    remoteConfigProvider = get()
                )
            }
            scoped {
                // volumeGainVisible is not injected: hasLoudnessEnhancer() is evaluated once, when
                // the presenter is first created in the scope.
                AudiobookSettingsPresenter(
                    rxAndroidTransformer = get(),
                    compositeDisposable = get(),
                    skipButtonsSettingsUseCase = get(),
                    analyticsHelper = get(),
                    playerRemoteControlsNotifier = get(),
                    checkDownloadSettingsUseCase = get(),
                    getPlayerSettingsUseCase = get(),
                    volumeGainVisible = hasLoudnessEnhancer(),
                    userSession = get()
                )
            }
        }
    }
