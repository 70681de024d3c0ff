/*
 * Koin definition creating MiniPlayerEnabledUseCase from preferences and a notifier resolved from
 * the scope; the ParametersHolder passed in is not used.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MiniPlayerEnabledUseCaseDefinition : Function2<Scope, ParametersHolder, MiniPlayerEnabledUseCase> {
    override fun invoke(
        scope: Scope,
        p: ParametersHolder,
    ): MiniPlayerEnabledUseCase =
        MiniPlayerEnabledUseCase(
            preferences = scope.get(),
            notifier = scope.get(),
        )
}
