/*
 * Builds the AudiobookPlayerServicePresenter by resolving all forty of its constructor arguments
 * from the given Koin scope. Two arguments are resolved by named qualifier and the rest by type.
 * Several arguments have the types that the sibling factories in this package construct, such as
 * the progress, snooze, play queue and playback analytics use cases.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.service.AudiobookPlayerServicePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Has the same (Scope, ParametersHolder) function shape as the other factories here, so it can be
 * used wherever such a lambda is expected.
 */
internal object AudiobookPlayerServicePresenterFactory :
    (Scope, ParametersHolder) -> AudiobookPlayerServicePresenter {

    /**
     * Each unqualified get infers its type from the constructor parameter, so changing a
     * parameter's type changes which binding is looked up. The two arguments whose names end in
     * Subject use the WEARABLE_EVENTS and LIBRARY_ITEM_PROGRESS_UPDATE_BEHAVIOR qualifiers. If
     * either named binding is missing, resolution throws while the presenter is being created.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AudiobookPlayerServicePresenter(
            rxAndroidTransformer = scope.get(),
            compositeDisposable = scope.get(),
            wearableCommandsPublishSubject = scope.get(named("WEARABLE_EVENTS")),
            clickCounterUseCase = scope.get(),
            analyticsHelper = scope.get(),
            recentlyReadBooksUseCase = scope.get(),
            audioBookUserProgressUseCase = scope.get(),
            libraryItemInformationSyncUseCase = scope.get(),
            resourceProvider = scope.get(),
            systemPathsProvider = scope.get(),
            skipButtonsSettingsUseCase = scope.get(),
            getPlayerSettingsUseCase = scope.get(),
            audiobookProgressNotifier = scope.get(),
            snoozeUseCase = scope.get(),
            libraryItemProgressUpdatePublishSubject = scope.get(named("LIBRARY_ITEM_PROGRESS_UPDATE_BEHAVIOR")),
            subscriptionProductsConsumptionsUseCase = scope.get(),
            playerPlaybackAnalyticsUseCase = scope.get(),
            remoteConfig = scope.get(),
            castContextProvider = scope.get(),
            mediaBrowserInteractor = scope.get(),
            getAudiobookUseCase = scope.get(),
            audioBookPlayerNotifier = scope.get(),
            libraryProductStatusUseCase = scope.get(),
            libRefreshUseCase = scope.get(),
            audiobookSpeedUseCase = scope.get(),
            miniPlayerEnabledUseCase = scope.get(),
            playerEventListener = scope.get(),
            downloadManagerNotifier = scope.get(),
            rateAppStoreManager = scope.get(),
            playerServiceRunningNotifier = scope.get(),
            userSession = scope.get(),
            connectionQualityManager = scope.get(),
            androidServicesProvider = scope.get(),
            playQueueUseCase = scope.get(),
            audiobookSpeedNotifier = scope.get(),
            idleUserPromptManager = scope.get(),
            appStatusProvider = scope.get(),
            playerRemoteControlsNotifier = scope.get(),
            networkConnectivityObserver = scope.get(),
            checkDownloadSettingsUseCase = scope.get()
        )
}
