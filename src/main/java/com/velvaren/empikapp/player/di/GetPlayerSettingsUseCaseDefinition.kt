/*
 * Koin definition creating GetPlayerSettingsUseCase from two positional arguments, each resolved
 * from the scope by the type of its constructor slot.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPlayerSettingsUseCaseDefinition : Function2<Scope, ParametersHolder, GetPlayerSettingsUseCase> {
    override fun invoke(scope: Scope, p: ParametersHolder): GetPlayerSettingsUseCase = GetPlayerSettingsUseCase(scope.get(), scope.get())
}
