/*
 * Builds a PlayerPlaybackAnalyticsUseCase from five dependencies resolved by type from the given
 * Koin scope, ignoring any injection parameters.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.usecase.PlayerPlaybackAnalyticsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerPlaybackAnalyticsUseCaseFactory :
    (Scope, ParametersHolder) -> PlayerPlaybackAnalyticsUseCase {

    /**
     * The Rx disposable and transformer also come from the scope, so their lifetime follows
     * whatever the scope binds for those types.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = PlayerPlaybackAnalyticsUseCase(
        compositeDisposable = scope.get(),
        rxAndroidTransformer = scope.get(),
        analyticsHelper = scope.get(),
        userSubscriptionsUseCase = scope.get(),
        userSession = scope.get()
    )
}
