/*
 * Koin definition creating PlayersProvider from the Android context registered with Koin, plus
 * three further dependencies resolved positionally from the scope.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.manager.PlayersProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayersProviderDefinition : Function2<Scope, ParametersHolder, PlayersProvider> {
    override fun invoke(
        scope: Scope,
        p: ParametersHolder,
    ): PlayersProvider =
        PlayersProvider(scope.androidContext(), scope.get(), scope.get(), scope.get())
}
