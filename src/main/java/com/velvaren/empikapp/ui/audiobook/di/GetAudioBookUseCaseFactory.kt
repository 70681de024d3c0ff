/*
 * Builds a GetAudioBookUseCase from five scope-resolved dependencies, one of which,
 * DownloadProductUseCase, is produced by DownloadProductUseCaseFactory. Like the other factories
 * here, it reads nothing from the ParametersHolder, so every input comes from Koin definitions.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.connectionquality.ConnectionQualityManager
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetAudioBookUseCaseFactory : Function2<Scope, ParametersHolder, GetAudioBookUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAudioBookUseCase {
        // The constructor takes these positionally, so the order in the return call, not the order
        // of the lookups, decides which argument each value fills.
        val downloadProductUseCase: DownloadProductUseCase = scope.get()
        val offlineProductsStoreManager: IOfflineProductsStoreManager = scope.get()
        val getProductDetailsUseCase: GetProductDetailsUseCase = scope.get()
        val userSession: UserSession = scope.get()
        val connectionQualityManager: ConnectionQualityManager = scope.get()
        return GetAudioBookUseCase(downloadProductUseCase, offlineProductsStoreManager, getProductDetailsUseCase, userSession, connectionQualityManager)
    }
}
