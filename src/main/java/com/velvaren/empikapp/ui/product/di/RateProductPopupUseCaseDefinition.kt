/*
 * Builds a RateProductPopupUseCase from a product repository, a rating popup repository and an
 * analytics helper, each resolved by class from the calling Koin scope.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.common.usecase.rateproduct.RateProductPopupUseCase
import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.productratingpopup.repository.RateProductPopupRepository
import com.velvaren.norlenex.analytics.AnalyticsHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition object for RateProductPopupUseCase, with the same Function2 shape as the neighbouring
 * definitions.
 */
internal object RateProductPopupUseCaseDefinition :
    Function2<Scope, ParametersHolder, RateProductPopupUseCase> {
    /**
     * The return type is inferred from the constructor call and satisfies the
     * RateProductPopupUseCase type argument of Function2; each of the three lookups throws if its
     * type has no unqualified binding.
     */
    override fun invoke(scopedGraph: Scope, any: ParametersHolder) =
        RateProductPopupUseCase(
            productRepository = scopedGraph.get<ProductRepository>(
                ProductRepository::class,
                null,
                null
            ),
            rateProductPopupRepository = scopedGraph.get<RateProductPopupRepository>(
                RateProductPopupRepository::class,
                null,
                null
            ),
            analyticsHelper = scopedGraph.get<AnalyticsHelper>(
                AnalyticsHelper::class,
                null,
                null
            ),
        )
}
