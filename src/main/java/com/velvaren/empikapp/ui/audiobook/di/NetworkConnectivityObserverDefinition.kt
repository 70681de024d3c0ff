/*
 * Creates a NetworkConnectivityObserver around the connectivity manager. The manager is obtained
 * through the IAndroidServicesProvider in the scope, not directly from a Context.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.network.NetworkConnectivityObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkConnectivityObserverDefinition :
    Function2<Scope, ParametersHolder, NetworkConnectivityObserver> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NetworkConnectivityObserver {
        // Only the manager that the provider returns at construction time is handed to the
        // observer.
        return NetworkConnectivityObserver(
            scope.get<IAndroidServicesProvider>().getConnectivityManager()
        )
    }
}
