/*
 * Builds a SubscriptionGetProductUseCase from a single SubscriptionGetProductRepository looked up
 * in the Koin scope that requests the use case.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.product.repository.SubscriptionGetProductRepository
import com.velvaren.empikapp.ui.product.usecase.SubscriptionGetProductUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionGetProductUseCaseDefinition: Function2<Scope, ParametersHolder, SubscriptionGetProductUseCase> {
    /**
     * Resolves the repository with no qualifier and no parameters, then passes it to the
     * constructor by name.
     */
    override fun invoke(scopedGraph: Scope, any: ParametersHolder): SubscriptionGetProductUseCase =
        SubscriptionGetProductUseCase(
            subscriptionGetProductRepository = scopedGraph.get<SubscriptionGetProductRepository>(
                SubscriptionGetProductRepository::class,
                null,
                null
            )
        )

}
