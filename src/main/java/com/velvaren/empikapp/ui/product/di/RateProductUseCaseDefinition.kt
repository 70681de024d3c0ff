/*
 * Registers the rate product use case in a scope, backed by the product repository and the rating
 * popup repository.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.product.usecase.RateProductUseCase
import com.velvaren.empikapp.ui.productratingpopup.repository.RateProductPopupRepository
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.rateProductUseCaseDefinition() {
    scoped<RateProductUseCase> {
        RateProductUseCase(
            get<ProductRepository>(),
            get<RateProductPopupRepository>()
        )
    }
}
