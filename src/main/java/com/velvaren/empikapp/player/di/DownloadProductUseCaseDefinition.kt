/*
 * Koin definition function that builds a DownloadProductUseCase from a ProductRepository and an
 * IOfflineProductsStoreManager, both resolved from the same scope.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadProductUseCaseDefinition : Function2<Scope, ParametersHolder, DownloadProductUseCase> {
    /**
     * Arguments are resolved in constructor order, and a missing registration for either throws
     * before construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadProductUseCase =
        DownloadProductUseCase(
            scope.get<ProductRepository>(),
            scope.get<IOfflineProductsStoreManager>(),
        )
}
