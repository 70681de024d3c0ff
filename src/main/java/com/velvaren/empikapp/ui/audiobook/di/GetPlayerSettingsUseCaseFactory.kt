/*
 * Wires the player settings use case to the player settings store manager and the remote config
 * provider, both resolved from the Koin scope by constructor parameter type.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetPlayerSettingsUseCaseFactory : Function2<Scope, ParametersHolder, GetPlayerSettingsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPlayerSettingsUseCase {
        return GetPlayerSettingsUseCase(
            playerSettingsStoreManager = scope.get(),
            remoteConfigProvider = scope.get(),
        )
    }
}
