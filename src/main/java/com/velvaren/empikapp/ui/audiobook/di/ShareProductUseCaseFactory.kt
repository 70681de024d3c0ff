/*
 * Provides the product share use case, resolving its analytics helper, link generation use case,
 * resource provider and intent resolver from the scope. A missing definition for any of them makes
 * Koin throw.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.common.usecase.share.ShareProductUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ShareProductUseCaseFactory : Function2<Scope, ParametersHolder, ShareProductUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ShareProductUseCase {
        return ShareProductUseCase(
            analyticsHelper = scope.get(),
            branchLinkGenerationUseCase = scope.get(),
            resourceProvider = scope.get(),
            intentResolver = scope.get(),
        )
    }
}
