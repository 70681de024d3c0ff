package com.velvaren.empikapp.player.di

import android.app.Application
import com.velvaren.empikapp.player.androidAuto.MediaBrowserInteractor
import com.velvaren.empikapp.player.data.CustomMediaItemConverter
import com.velvaren.empikapp.player.manager.AudiobookPlayerManager
import com.velvaren.empikapp.player.manager.PlayerEventListener
import com.velvaren.empikapp.player.manager.PlayersProvider
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.player.service.AudiobookMetadataProvider
import com.velvaren.empikapp.player.service.AudiobookPlayerService
import com.velvaren.empikapp.player.service.AudiobookPlayerServicePresenter
import com.velvaren.empikapp.player.service.AudiobookProgressNotifier
import com.velvaren.empikapp.player.service.AudiobookSpeedNotifier
import com.velvaren.empikapp.player.usecase.AudioBookUserProgressUseCase
import com.velvaren.empikapp.player.usecase.AudiobookSpeedUseCase
import com.velvaren.empikapp.player.usecase.PlayerPlaybackAnalyticsUseCase
import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.notifier.SnoozeTimeCounter
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsNotifier
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.util.ClickCounterUseCase
import com.velvaren.empikapp.util.network.NetworkConnectivityObserver
import com.velvaren.empikapp.view.miniplayer.notifier.MiniPlayerEnabledNotifier
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

import io.reactivex.rxjava3.subjects.PublishSubject

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module for the audiobook player service. The bindings outside the scope are app-wide
 * singletons, while the scoped bindings are created once per AudiobookPlayerService scope instance
 * and released when that scope closes.
 */
val audiobookPlayerServiceModule = module {

    single { SnoozeSettingsNotifier() }
    // Bound to the DataSource.Factory interface, so consumers must request that type rather than
    // DefaultDataSource.Factory. It is built from the Application context, which outlives any
    // service instance.
    single<DataSource.Factory> { DefaultDataSource.Factory(get<Application>()) }
    single { PlayerEventListener() }
    single { SnoozeTimeCounter() }
    single { AudiobookProgressNotifier() }
    single { AudioBookPlayerNotifier() }
    single { AudiobookSpeedNotifier() }
    single { MiniPlayerEnabledNotifier() }
    single { CustomMediaItemConverter(get(), get()) }

    // Bound as the TrackSelector interface. Because it is a singleton, every consumer of
    // TrackSelector shares this one selector instance.
    single<TrackSelector> { DefaultTrackSelector(get<Application>()) }

    scope<AudiobookPlayerService> {
        scoped {
            // Most of these arguments are resolved by type from bindings outside this module. Some
            // of them, such as the coroutine scopes, must be declared elsewhere, or resolution
            // fails when the manager is first requested.
            AudiobookPlayerManager(
                application = get(),
                originalFactory = get(),
                downloadsCache = get(),
                localAudioBooksCache = get(),
                audioBooksCache = get(),
                entryPoint = get(),
                snoozeSettings = get(),
                trackSelector = get(),
                cryptoService = get(),
                lifecycleScope = get(),
                applicationScope = get(),
                getAudioBookUseCase = get(),
                getSpeedUseCase = get(),
                getDownloadProductUseCase = get(),
                networkConnectivityObserver = get(),
                player = get(),
                miniPlayerEnabledUseCase = get()
            )
        }
        scoped { AudioBookUserProgressUseCase(get()) }
        scoped { PlayerPlaybackAnalyticsUseCase(get()) }
        scoped { DownloadProductUseCase(get()) }
        scoped { GetProductDetailsUseCase(get()) }
        scoped { GetAudioBookUseCase(get()) }
        scoped { ClickCounterUseCase() }
        scoped { AudiobookMetadataProvider() }
        // Resolving this subject requires the same "WEARABLE_EVENTS" qualifier; an unqualified
        // get() will not find it. Because it is a PublishSubject, subscribers only receive strings
        // emitted after they subscribe.
        scoped(named("WEARABLE_EVENTS")) { PublishSubject.create<String>() }
        scoped { SkipButtonsSettingsUseCase(get()) }
        scoped { GetPlayerSettingsUseCase(get()) }
        scoped { MediaBrowserInteractor(get()) }
        scoped { AudiobookSpeedUseCase(get()) }
        scoped { MiniPlayerEnabledUseCase(get()) }
        scoped { CheckDownloadSettingsUseCase(get(), get()) }
        scoped { NetworkConnectivityObserver(get()) }
        scoped { PlayersProvider() }
        // This scoped binding shadows the singleton CustomMediaItemConverter for lookups resolved
        // inside the service scope, so those lookups get a per-service instance. Code outside the
        // scope still receives the singleton.
        scoped<CustomMediaItemConverter> {
            CustomMediaItemConverter(applicationScope = get(), audioBooksRepository = get())
        }
        scoped {
            PlayQueueUseCase(
                audioBooksRepository = get(),
                trackSelectionProvider = get(),
            )
        }
        scoped { SnoozeSettingsUseCase(get()) }
        scoped { SnoozeUseCase(get()) }
        // The six dependencies are resolved positionally by type. Reordering the constructor
        // parameters requires no change here, but it does require that each parameter type have a
        // binding.
        scoped { AudiobookPlayerServicePresenter(get(), get(), get(), get(), get(), get()) }
    }
}
