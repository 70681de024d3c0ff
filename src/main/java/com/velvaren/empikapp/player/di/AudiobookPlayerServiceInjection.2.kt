package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.service.AudiobookPlayerService
import org.koin.dsl.module

/**
 * Two singletons outlive any player service, while the scoped block gives each service instance
 * its own copies, dropped when that scope closes.
 */
private val audiobookPlayerServiceModule = module {

    single(definition = SnoozeSettingsNotifierDefinition)
    single(definition = TrackSelectorDefinition)

    // definitions living as long as the player service scope
    scope<AudiobookPlayerService> {
        scoped(definition = AudiobookPlayerManagerDefinition)
        scoped(definition = SkipButtonsSettingsUseCaseDefinition)
        scoped(definition = GetPlayerSettingsUseCaseDefinition)
        scoped(definition = MediaBrowserInteractorDefinition)
        scoped(definition = AudiobookSpeedUseCaseDefinition)
        scoped(definition = MiniPlayerEnabledUseCaseDefinition)
        scoped(definition = CheckDownloadSettingsUseCaseDefinition)
        scoped(definition = NetworkConnectivityObserverDefinition)
        scoped(definition = PlayersProviderDefinition)
        scoped(definition = CustomMediaItemConverterDefinition)
    }
}

/**
 * Exposes the module so it can be loaded into the Koin application.
 */
fun getAudiobookPlayerServiceModule() = audiobookPlayerServiceModule
