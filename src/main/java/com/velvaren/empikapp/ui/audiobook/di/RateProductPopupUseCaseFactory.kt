/*
 * Assembles the rate product popup use case from a product repository, a popup repository and an
 * analytics helper. Each is fetched with scope.get(), and its type comes from the named
 * constructor parameter.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.common.usecase.rateproduct.RateProductPopupUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RateProductPopupUseCaseFactory : Function2<Scope, ParametersHolder, RateProductPopupUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): RateProductPopupUseCase =
        RateProductPopupUseCase(
            productRepository = scope.get(),
            rateProductPopupRepository = scope.get(),
            analyticsHelper = scope.get(),
        )
}
