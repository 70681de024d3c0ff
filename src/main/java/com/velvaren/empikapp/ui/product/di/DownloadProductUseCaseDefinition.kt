/*
 * Adds a scoped definition for the product download use case, built from the product repository
 * and the offline products store manager.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.downloadProductUseCaseDefinition() {
    scoped<DownloadProductUseCase> {
        DownloadProductUseCase(
            get<ProductRepository>(),
            get<IOfflineProductsStoreManager>()
        )
    }
}
