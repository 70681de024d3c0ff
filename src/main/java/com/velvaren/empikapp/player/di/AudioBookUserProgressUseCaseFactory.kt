/*
 * Builds an AudioBookUserProgressUseCase from two dependencies that it resolves by type from the
 * calling Koin scope.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.usecase.AudioBookUserProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioBookUserProgressUseCaseFactory :
    (Scope, ParametersHolder) -> AudioBookUserProgressUseCase {

    /**
     * The parameters holder is never read, so any parameters passed at injection time have no
     * effect.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AudioBookUserProgressUseCase {
        return AudioBookUserProgressUseCase(
            userProgressStoreManager = scope.get(),
            userSession = scope.get()
        )
    }
}
