/*
 * Koin definition function that builds an AudiobookMetadataProvider from the ResourceProvider
 * resolved in the same scope, ignoring the passed parameters.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.service.AudiobookMetadataProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudiobookMetadataProviderDefinition : Function2<Scope, ParametersHolder, AudiobookMetadataProvider> {
    /**
     * Resolution throws if no ResourceProvider is registered for this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudiobookMetadataProvider =
        AudiobookMetadataProvider(scope.get<ResourceProvider>())
}
