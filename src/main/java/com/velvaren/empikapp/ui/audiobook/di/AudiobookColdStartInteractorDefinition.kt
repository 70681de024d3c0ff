/*
 * Builds an AudiobookColdStartInteractor for Koin by taking each of its ten constructor arguments
 * from the scope the definition runs in. Nine are resolved by type alone. The device removal
 * notifier is looked up under a string qualifier, so a definition registered under that exact name
 * must be reachable from this scope.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AudiobookColdStartInteractorDefinition :
    Function2<Scope, ParametersHolder, AudiobookColdStartInteractor> {

    /**
     * Each scope.get() call takes its target type from the matching constructor parameter. If any
     * dependency has no definition visible from this scope, Koin throws during resolution and no
     * interactor is built.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AudiobookColdStartInteractor {
        return AudiobookColdStartInteractor(
            disposable = scope.get(),
            transformer = scope.get(),
            audiobookColdStartUseCase = scope.get(),
            resourceProvider = scope.get(),
            remoteConfigProvider = scope.get(),
            checkDownloadSettingsUseCase = scope.get(),
            deviceRemovalNotifier = scope.get(
                qualifier = named("AUDIOBOOK_COLD_START_DEVICE_REMOVAL_NOTIFIER")
            ),
            checkNetworkStatusUseCase = scope.get(),
            audioBookPlayerNotifier = scope.get(),
            downloadProductUseCase = scope.get()
        )
    }
}
