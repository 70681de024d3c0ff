/*
 * Creates the skip buttons settings use case around a single store manager resolved from the Koin
 * scope. The invocation parameters are not consulted.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SkipButtonsSettingsUseCaseFactory : Function2<Scope, ParametersHolder, SkipButtonsSettingsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SkipButtonsSettingsUseCase =
        SkipButtonsSettingsUseCase(skipAudiobookStoreManager = scope.get())
}
