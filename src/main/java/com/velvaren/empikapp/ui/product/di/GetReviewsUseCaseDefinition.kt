/*
 * Builds a GetReviewsUseCase from a ProductRepository and a BlockedReviewUseCase, both resolved
 * from the requesting Koin scope, so one use case is built on top of another.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.product.usecase.BlockedReviewUseCase
import com.velvaren.empikapp.ui.product.usecase.GetReviewsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetReviewsUseCaseDefinition : Function2<Scope, ParametersHolder, GetReviewsUseCase> {
    /**
     * The BlockedReviewUseCase is itself resolved through the scope, so it must have its own
     * registered binding.
     */
    override fun invoke(scopedGraph: Scope, any: ParametersHolder): GetReviewsUseCase =
        GetReviewsUseCase(
            productRepository = scopedGraph.get<ProductRepository>(ProductRepository::class, null, null),
            getBlockedReviewsUseCase = scopedGraph.get<BlockedReviewUseCase>(
                BlockedReviewUseCase::class,
                null,
                null
            ),
        )
}
