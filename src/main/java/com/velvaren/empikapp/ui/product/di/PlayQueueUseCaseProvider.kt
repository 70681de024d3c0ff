/*
 * Supplies Koin with a PlayQueueUseCase wired to the play-queue store, its notifier, the offline
 * products store and the app status provider, each found in the scope by type.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueNotifier
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.util.IAppStatusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Kotlin object with no fields, this one provider instance can serve every resolution, and
 * those resolutions share no state through it.
 */
internal object PlayQueueUseCaseProvider : Function2<Scope, ParametersHolder, PlayQueueUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayQueueUseCase {
        return PlayQueueUseCase(
            playQueueStoreManager = scope.get<PlayQueueStoreManager>(),
            offlineProductsStoreManager = scope.get<IOfflineProductsStoreManager>(),
            appStatusProvider = scope.get<IAppStatusProvider>(),
            playQueueNotifier = scope.get<PlayQueueNotifier>()
        )
    }
}
