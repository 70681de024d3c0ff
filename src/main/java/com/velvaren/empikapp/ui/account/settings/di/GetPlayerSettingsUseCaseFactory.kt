/*
 * Creates the player settings use case from a player settings store and a remote config provider,
 * both taken from the Koin scope; every invocation builds a fresh instance.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.ui.account.settings.data.IPlayerSettingsStoreManager
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.remoteconfig.IRemoteConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPlayerSettingsUseCaseFactory : Function2<Scope, ParametersHolder, GetPlayerSettingsUseCase> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): GetPlayerSettingsUseCase {
        // The explicit type arguments make each lookup request the interface type, so the scope
        // needs definitions resolvable under exactly those interfaces.
        return GetPlayerSettingsUseCase(
            playerSettingsStoreManager = factory.get<IPlayerSettingsStoreManager>(),
            remoteConfigProvider = factory.get<IRemoteConfigProvider>(),
        )
    }
}
