/*
 * Builds a PlayQueueUseCase from four dependencies that it resolves by type from the given Koin
 * scope.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayQueueUseCaseFactory : (Scope, ParametersHolder) -> PlayQueueUseCase {

    /**
     * The parameters holder is unused. The two store managers, the app status provider and the
     * notifier all come from the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = PlayQueueUseCase(
        playQueueStoreManager = scope.get(),
        offlineProductsStoreManager = scope.get(),
        appStatusProvider = scope.get(),
        playQueueNotifier = scope.get()
    )
}
