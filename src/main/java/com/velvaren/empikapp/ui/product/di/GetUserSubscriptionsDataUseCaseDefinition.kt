/*
 * Builds a GetUserSubscriptionsDataUseCase whose only dependency, a SubscriptionsRepository, is
 * resolved from the Koin scope passed in.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.empikapp.ui.product.subscriptionlistpanel.GetUserSubscriptionsDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserSubscriptionsDataUseCaseDefinition : Function2<Scope, ParametersHolder, GetUserSubscriptionsDataUseCase> {
    /**
     * Lookup by class with null qualifier and null parameters selects the scope's default
     * SubscriptionsRepository binding.
     */
    override fun invoke(scopedGraph: Scope, any: ParametersHolder): GetUserSubscriptionsDataUseCase =
        GetUserSubscriptionsDataUseCase(
            subscriptionsRepository = scopedGraph.get<SubscriptionsRepository>(
                SubscriptionsRepository::class,
                null,
                null
            )
        )
}
