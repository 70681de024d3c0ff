/*
 * Builds the PlayQueueUseCase from its store manager, the offline products store, an app status
 * provider and the PlayQueueNotifier, all resolved by type from the invoking Koin scope.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueNotifier
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.util.IAppStatusProvider


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayQueueUseCaseFactory : Function2<Scope, ParametersHolder, PlayQueueUseCase> {
    /**
     * Nothing is read from params, and a missing binding for any of the four types makes Koin
     * throw here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PlayQueueUseCase {
        val storeManager: PlayQueueStoreManager = scope.get()
        val productsStore: IOfflineProductsStoreManager = scope.get()
        val appStatusProvider: IAppStatusProvider = scope.get()
        val playQueueNotifier: PlayQueueNotifier = scope.get()
        return PlayQueueUseCase(storeManager, productsStore, appStatusProvider, playQueueNotifier)
    }
}
