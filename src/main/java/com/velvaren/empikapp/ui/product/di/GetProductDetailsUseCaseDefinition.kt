/*
 * Builds a GetProductDetailsUseCase by resolving a ProductRepository and an IAppStatusProvider
 * from the Koin scope that requests it.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for GetProductDetailsUseCase, written as a plain Function2 object.
 */
internal object GetProductDetailsUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetProductDetailsUseCase> {
    /**
     * Named arguments tie each resolved dependency to its constructor parameter regardless of
     * declaration order.
     */
    override fun invoke(scopedGraph: Scope, any: ParametersHolder): GetProductDetailsUseCase =
        GetProductDetailsUseCase(
            productRepository = scopedGraph.get<ProductRepository>(
                ProductRepository::class,
                null,
                null
            ),
            appStatusProvider = scopedGraph.get<IAppStatusProvider>(
                IAppStatusProvider::class,
                null,
                null
            ),
        )
}
