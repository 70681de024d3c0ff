/*
 * Koin definition function that builds a GetProductDetailsUseCase from a ProductRepository and an
 * IAppStatusProvider resolved in the same scope.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetProductDetailsUseCaseDefinition : Function2<Scope, ParametersHolder, GetProductDetailsUseCase> {
    /**
     * ProductRepository is the same type DownloadProductUseCaseDefinition resolves, so both take
     * whatever that registration yields.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetProductDetailsUseCase =
        GetProductDetailsUseCase(
            scope.get<ProductRepository>(),
            scope.get<IAppStatusProvider>(),
        )
}
