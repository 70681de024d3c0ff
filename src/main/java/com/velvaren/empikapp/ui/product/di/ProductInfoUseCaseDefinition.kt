/*
 * Declares a scoped product info use case whose only dependency is the library repository from the
 * same container.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.common.usecase.ProductInfoUseCase
import com.velvaren.empikapp.ui.library.repository.LibraryRepository
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.productInfoUseCaseDefinition() {
    scoped<ProductInfoUseCase> {
        ProductInfoUseCase(
            get<LibraryRepository>()
        )
    }
}
