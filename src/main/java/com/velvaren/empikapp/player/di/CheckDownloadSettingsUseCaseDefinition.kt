/*
 * Koin definition creating CheckDownloadSettingsUseCase from a download settings repository and an
 * Rx transformer, both resolved from the scope by their named parameters' types.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckDownloadSettingsUseCaseDefinition : Function2<Scope, ParametersHolder, CheckDownloadSettingsUseCase> {
    override fun invoke(
        scope: Scope,
        p: ParametersHolder,
    ): CheckDownloadSettingsUseCase =
        CheckDownloadSettingsUseCase(
            downloadSettingsRepository = scope.get(),
            rxAndroidTransformer = scope.get(),
        )
}
