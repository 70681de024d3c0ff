/*
 * Builds a SnoozeUseCase from eight dependencies resolved by type from the given Koin scope.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SnoozeUseCaseFactory : (Scope, ParametersHolder) -> SnoozeUseCase {

    /**
     * It takes a SnoozeSettingsUseCase, the type that SnoozeSettingsUseCaseFactory builds, along
     * with the same notifier type that the settings use case receives. Injection parameters are
     * ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = SnoozeUseCase(
        compositeDisposable = scope.get(),
        androidTransformer = scope.get(),
        playerRemoteControlsNotifier = scope.get(),
        analyticsHelper = scope.get(),
        audiobookProgressNotifier = scope.get(),
        snoozeSettingsUseCase = scope.get(),
        snoozeSettingsNotifier = scope.get(),
        snoozeTimeCounter = scope.get()
    )
}
