/*
 * Builds the free sample product banner use case from the analytics tracker and resource provider
 * found in the scope.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.common.usecase.freesamplebannenr.FreeSampleGetProductBannerUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FreeSampleBannerUseCaseFactory : Function2<Scope, ParametersHolder, FreeSampleGetProductBannerUseCase> {
    /**
     * Expression body that returns a fresh instance per invocation and leaves the parameters
     * holder unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FreeSampleGetProductBannerUseCase =
        FreeSampleGetProductBannerUseCase(
            analyticsTracker = scope.get(),
            resourceProvider = scope.get(),
        )
}
