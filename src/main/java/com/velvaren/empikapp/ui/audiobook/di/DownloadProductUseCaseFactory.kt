/*
 * Creates a DownloadProductUseCase from the scope's ProductRepository and offline products store.
 * The chapter-download and audiobook factories in this package request the result as a dependency.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadProductUseCaseFactory : Function2<Scope, ParametersHolder, DownloadProductUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadProductUseCase {
        val productRepository: ProductRepository = scope.get()
        val productsStore: IOfflineProductsStoreManager = scope.get()
        // Arguments are positional, so the repository must stay first.
        return DownloadProductUseCase(productRepository, productsStore)
    }
}
