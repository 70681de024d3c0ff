/*
 * Declares the Koin dependency graph for audiobook playback. App-wide singletons include the
 * notifiers, store managers, data source factory and track selector. A scope tied to
 * AudiobookPlayerService holds the use cases, presenter and player helpers, so they are created
 * per service instance and released when that scope closes. Scoped definitions can resolve the
 * singletons declared above, because a Koin scope falls back to the root definitions when it has
 * none of its own. Many entries reuse definition values declared elsewhere rather than inline
 * lambdas.
 */
package com.velvaren.empikapp.player.di

import android.app.Application
import com.velvaren.empikapp.connectionquality.ConnectionQualityBannerManager
import com.velvaren.empikapp.connectionquality.ConnectionQualityManager
import com.velvaren.empikapp.player.androidAuto.MediaBrowserInteractor
import com.velvaren.empikapp.player.data.AudioBookSpeedStoreManager
import com.velvaren.empikapp.player.data.BluetoothPermissionShowStoreManager
import com.velvaren.empikapp.player.data.DBAudioBookSpeedStoreManager
import com.velvaren.empikapp.player.data.GlobalAudioBookSpeedManager
import com.velvaren.empikapp.player.data.IGlobalAudioBookSpeedManager
import com.velvaren.empikapp.player.manager.CastContextProvider
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.player.service.PlayerServiceRunningNotifier
import com.velvaren.empikapp.ui.audiobook.playqueue.data.DBPlayQueueStoreManager
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsStoreManager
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

@JvmField val audiobookPlayerServiceModule = module {

    // Each single is created lazily on first request and then shared by every consumer, including
    // the service-scoped components below.
    single { SnoozeSettingsNotifier() }
    // Needs an Application definition loaded in another module; without one, resolving this
    // factory fails at runtime.
    single<DataSource.Factory> { DefaultDataSource.Factory(get<Application>()) }
    single(definition = PlayerEventListenerDefinition)
    single { SnoozeTimeCounter() }
    single { AudiobookProgressNotifier() }
    single { AudioBookPlayerNotifier() }
    single { AudiobookSpeedNotifier() }
    single { MiniPlayerEnabledNotifier() }
    single { PlayerRemoteControlsNotifier() }
    single { PlayerServiceRunningNotifier() }
    single { CastContextProvider() }
    // Each bare get() is resolved by the constructor parameter's type, so the two arguments must
    // have distinct registered types or a qualifier would be needed.
    single<AudioBookSpeedStoreManager> { DBAudioBookSpeedStoreManager(get(), get()) }
    single<IGlobalAudioBookSpeedManager> { GlobalAudioBookSpeedManager(get(), get()) }
    single { BluetoothPermissionShowStoreManager(get()) }
    single<PlayQueueStoreManager> { DBPlayQueueStoreManager(get(), get()) }
    single { SnoozeSettingsStoreManager(get()) }
    single { ConnectionQualityManager(get()) }
    single { ConnectionQualityBannerManager(get()) }
    // Registered as an app-wide singleton here and again inside the service scope below; inside
    // the scope Koin resolves the scoped copy first, so service components get a separate instance
    // from code outside the scope.
    single(definition = CustomMediaItemConverterDefinition)

    single<TrackSelector> { DefaultTrackSelector(get<Application>()) }

    // Everything in this block lives only as long as the Koin scope opened for an
    // AudiobookPlayerService; resolving these outside such a scope fails.
    scope<AudiobookPlayerService> {
        scoped(definition = AudiobookPlayerManagerDefinition)
        scoped(definition = AudioBookUserProgressUseCaseFactory)
        scoped(definition = PlayerPlaybackAnalyticsUseCaseFactory)
        scoped(definition = DownloadProductUseCaseDefinition)
        scoped(definition = GetProductDetailsUseCaseDefinition)
        scoped(definition = GetAudioBookUseCaseDefinition)
        scoped { ClickCounterUseCase() }
        scoped(definition = AudiobookMetadataProviderDefinition)
        // Consumers must ask for this subject with the same named qualifier; as a PublishSubject
        // it replays nothing, so values emitted before a subscriber attaches are lost to that
        // subscriber.
        scoped(named("WEARABLE_EVENTS")) { PublishSubject.create<String>() }
        scoped { SkipButtonsSettingsUseCase(get()) }
        scoped(definition = GetPlayerSettingsUseCaseDefinition)
        scoped(definition = MediaBrowserInteractorDefinition)
        scoped(definition = AudiobookSpeedUseCaseDefinition)
        scoped(definition = MiniPlayerEnabledUseCaseDefinition)
        scoped(definition = CheckDownloadSettingsUseCaseDefinition)
        scoped(definition = NetworkConnectivityObserverDefinition)
        scoped(definition = PlayersProviderDefinition)
        // Shadows the root singleton of the same type for lookups made inside this scope.
        scoped(definition = CustomMediaItemConverterDefinition)
        scoped(definition = PlayQueueUseCaseFactory)
        scoped(definition = SnoozeSettingsUseCaseFactory)
        scoped(definition = SnoozeUseCaseFactory)
        // Declared last here, but order inside the block does not drive creation: Koin builds each
        // scoped instance lazily when first requested, so the presenter's dependencies are
        // resolved at that moment.
        scoped(definition = AudiobookPlayerServicePresenterFactory)
    }
}

/**
 * Returns the same module instance each time, giving callers a function-style accessor to the
 * field above.
 */
fun getAudiobookPlayerServiceModule() = audiobookPlayerServiceModule
