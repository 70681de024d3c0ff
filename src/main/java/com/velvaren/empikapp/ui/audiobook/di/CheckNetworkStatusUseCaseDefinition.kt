/*
 * Provides a CheckNetworkStatusUseCase that takes no dependencies from the Koin scope.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.util.network.CheckNetworkStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckNetworkStatusUseCaseDefinition :
    Function2<Scope, ParametersHolder, CheckNetworkStatusUseCase> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CheckNetworkStatusUseCase {
        // Each call makes a new instance, but the module registers it as scoped, so each screen
        // scope reuses one.
        return CheckNetworkStatusUseCase()
    }
}
