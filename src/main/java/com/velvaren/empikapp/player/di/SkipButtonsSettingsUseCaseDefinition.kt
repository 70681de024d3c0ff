/*
 * Koin definition creating SkipButtonsSettingsUseCase from its single dependency, resolved from
 * the scope by the constructor parameter's type.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SkipButtonsSettingsUseCaseDefinition : Function2<Scope, ParametersHolder, SkipButtonsSettingsUseCase>{
    override fun invoke(scope: Scope, p: ParametersHolder): SkipButtonsSettingsUseCase = SkipButtonsSettingsUseCase(scope.get())
}
