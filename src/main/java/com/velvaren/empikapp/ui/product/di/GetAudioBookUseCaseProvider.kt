/*
 * Assembles a GetAudioBookUseCase for Koin from five scope lookups: the download and
 * product-details use cases, the offline products store, the user session and the connection
 * quality manager. RestartAudiobookUseCaseProvider requests this type from the scope, so whatever
 * definition backs it is resolved as part of building that use case.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.connectionquality.ConnectionQualityManager
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAudioBookUseCaseProvider :
    Function2<Scope, ParametersHolder, GetAudioBookUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAudioBookUseCase {
        // ProductDetailsPresenterProvider also requests DownloadProductUseCase and
        // GetProductDetailsUseCase directly. Whether both places receive the same instances
        // depends on how those types are defined in Koin.
        return GetAudioBookUseCase(
            downloadProductUseCase = scope.get<DownloadProductUseCase>(),
            offlineProductsStoreManager = scope.get<IOfflineProductsStoreManager>(),
            getProductDetailsUseCase = scope.get<GetProductDetailsUseCase>(),
            userSession = scope.get<UserSession>(),
            connectionQualityManager = scope.get<ConnectionQualityManager>()
        )
    }
}
