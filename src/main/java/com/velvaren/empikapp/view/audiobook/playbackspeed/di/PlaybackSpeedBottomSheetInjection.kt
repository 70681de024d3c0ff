/*
 * Registers a Koin module whose definitions exist only inside a scope tied to
 * PlaybackSpeedBottomSheet, so each sheet scope gets its own use cases and presenter, created on
 * first request and released when that scope closes. The presenter is built from types resolved in
 * this scope or the wider graph.
 */
package com.velvaren.empikapp.view.audiobook.playbackspeed.di

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.player.data.AudioBookSpeedStoreManager
import com.velvaren.empikapp.player.data.IGlobalAudioBookSpeedManager
import com.velvaren.empikapp.player.service.AudiobookSpeedNotifier
import com.velvaren.empikapp.player.usecase.AudiobookSpeedUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.view.audiobook.playbackspeed.PlaybackSpeedBottomSheet
import com.velvaren.empikapp.view.audiobook.playbackspeed.PlaybackSpeedBottomSheetPresenter
import com.velvaren.empikapp.view.audiobook.playbackspeed.usecase.PlaybackSpeedChangeUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val playbackSpeedBottomSheetModule: Module = module {
    scope<PlaybackSpeedBottomSheet> {
        scoped { PlaybackSpeedChangeUseCase() }
        scoped { GetPlayerSettingsUseCase(get(), get()) }
        scoped {
            // Typed locals let each get() resolve by declared type; the constructor takes the
            // session last, not second as fetched.
            val speedStoreManager: AudioBookSpeedStoreManager = get()
            val userSession: UserSession = get()
            val globalSpeedManager: IGlobalAudioBookSpeedManager = get()
            val speedNotifier: AudiobookSpeedNotifier = get()
            AudiobookSpeedUseCase(speedStoreManager, globalSpeedManager, speedNotifier, userSession)
        }
        scoped {
            // Each get() resolves by parameter type, so any parameter type missing from this scope
            // or the global graph fails when the presenter is first requested.
            PlaybackSpeedBottomSheetPresenter(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
