/*
 * Koin definition creating NetworkConnectivityObserver from a connectivity manager, which it
 * obtains through the IAndroidServicesProvider bound in the scope rather than resolving it
 * directly.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.network.NetworkConnectivityObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkConnectivityObserverDefinition : Function2<Scope, ParametersHolder, NetworkConnectivityObserver> {
    override fun invoke(
        scope: Scope,
        p: ParametersHolder,
    ): NetworkConnectivityObserver = NetworkConnectivityObserver(scope.get<IAndroidServicesProvider>().getConnectivityManager())
}
