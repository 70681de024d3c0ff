/*
 * Builds GetProductDetailsUseCase for the audiobook screen scope from a ProductRepository and an
 * IAppStatusProvider. Both are resolved by explicit type from definitions the scope can reach.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetProductDetailsUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetProductDetailsUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetProductDetailsUseCase {
        // The positional arguments follow the constructor order: the repository first, then the
        // status provider.
        return GetProductDetailsUseCase(
            scope.get<ProductRepository>(),
            scope.get<IAppStatusProvider>(),
        )
    }
}
