/*
 * Builds a GetPlayerSettingsUseCase from an IPlayerSettingsStoreManager and an
 * IRemoteConfigProvider taken from the calling Koin scope, giving Koin a definition it can invoke
 * each time the use case is requested.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.ui.account.settings.data.IPlayerSettingsStoreManager
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.remoteconfig.IRemoteConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScreenGetPlayerSettingsUseCaseFactory : Function2<Scope, ParametersHolder, GetPlayerSettingsUseCase> {
    override fun invoke(`$this$scoped`: Scope, it: ParametersHolder): GetPlayerSettingsUseCase {
        // Arguments are resolved left to right, store manager first. Neither lookup passes a
        // qualifier or parameters, so both types must be bound under their own type.
        return GetPlayerSettingsUseCase(
            (`$this$scoped`.get(IPlayerSettingsStoreManager::class, null, null) as IPlayerSettingsStoreManager),
            (`$this$scoped`.get(IRemoteConfigProvider::class, null, null) as IRemoteConfigProvider)
        )
    }

    companion object {
        public val instance: Function2<Scope, ParametersHolder, GetPlayerSettingsUseCase> =
            ScreenGetPlayerSettingsUseCaseFactory()
    }
}
