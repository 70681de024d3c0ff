/*
 * Koin definition function that assembles a GetAudioBookUseCase from five scope-resolved
 * dependencies.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.connectionquality.ConnectionQualityManager
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAudioBookUseCaseDefinition : Function2<Scope, ParametersHolder, GetAudioBookUseCase> {
    /**
     * DownloadProductUseCaseDefinition and GetProductDetailsUseCaseDefinition can provide the two
     * use-case dependencies, so resolving this pulls in their own dependencies as well; any one
     * missing registration fails the whole build.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAudioBookUseCase =
        GetAudioBookUseCase(
            scope.get<DownloadProductUseCase>(),
            scope.get<IOfflineProductsStoreManager>(),
            scope.get<GetProductDetailsUseCase>(),
            scope.get<UserSession>(),
            scope.get<ConnectionQualityManager>(),
        )
}
