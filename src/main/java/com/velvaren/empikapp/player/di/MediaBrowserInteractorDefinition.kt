/*
 * Koin definition creating MediaBrowserInteractor from nine positional dependencies resolved from
 * the scope; their order must follow the constructor's parameter order.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.androidAuto.MediaBrowserInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaBrowserInteractorDefinition : Function2<Scope, ParametersHolder, MediaBrowserInteractor> {
    override fun invoke(
        scope: Scope,
        p: ParametersHolder,
    ): MediaBrowserInteractor =
        MediaBrowserInteractor(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
