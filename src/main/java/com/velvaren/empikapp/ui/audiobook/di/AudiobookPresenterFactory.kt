/*
 * Builds the audiobook player presenter for Koin by pulling each of its constructor dependencies
 * out of the resolving scope. Every argument is a bare scope.get() call. Kotlin infers the
 * requested type from that parameter's declared type, so the factory names no types itself.
 * Several of the types it asks for are ones that sibling factories in this package construct.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.audiobook.AudioBookPlayerPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches the Scope.(ParametersHolder) -> T shape of a Koin definition. The ParametersHolder is
 * never read, so values passed with parametersOf at the injection site do not reach the presenter.
 */
internal class AudiobookPresenterFactory : Function2<Scope, ParametersHolder, AudioBookPlayerPresenter> {
    /**
     * Arguments are resolved in the order written. If any type has no definition in the scope,
     * Koin throws and no presenter is built, so a new constructor parameter needs a matching
     * registration.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AudioBookPlayerPresenter =
        AudioBookPlayerPresenter(
            fileEncryptorFactory = scope.get(),
            disposable = scope.get(),
            rxTransformer = scope.get(),
            getAudioBookUseCase = scope.get(),
            freeSampleGetProductBannerUseCase = scope.get(),
            rateProductPopupUseCase = scope.get(),
            bookmarksInteractor = scope.get(),
            skipButtonsSettingsUseCase = scope.get(),
            audiobookSpeedUseCase = scope.get(),
            analyticsTracker = scope.get(),
            shareProductUseCase = scope.get(),
            libraryRefreshUseCase = scope.get(),
            resourceProvider = scope.get(),
            networkConnectivityObserver = scope.get(),
            webAuthenticationTokenUseCase = scope.get(),
            recentlyReadBooksUseCase = scope.get(),
            snoozeUseCase = scope.get(),
            audiobookProgressNotifier = scope.get(),
            getPlayerSettingsUseCase = scope.get(),
            checkAudiobookDownloadUseCase = scope.get(),
            audioBookPlayerNotifier = scope.get(),
            miniPlayerEnabledUseCase = scope.get(),
            playerEventListener = scope.get(),
            audiobookColdStartInteractor = scope.get(),
            notifier = scope.get(),
            audioBookPlayerDownloadsUseCase = scope.get(),
            removeBookUseCase = scope.get(),
            connectionQualityBannerManager = scope.get(),
            playQueueUseCase = scope.get(),
            remoteConfigInteractor = scope.get(),
            feedbackDataProvider = scope.get(),
            bluetoothPermissionDialogUseCase = scope.get(),
            bookFinishedViewUseCase = scope.get(),
            availableStoreManager = scope.get(),
            appStatusProvider = scope.get(),
        )
}
