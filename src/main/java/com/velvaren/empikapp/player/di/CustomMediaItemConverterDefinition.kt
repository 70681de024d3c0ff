/*
 * Koin definition function that builds a CustomMediaItemConverter around the Gson instance
 * resolved from the same scope, ignoring parameters.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.data.CustomMediaItemConverter
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomMediaItemConverterDefinition : Function2<Scope, ParametersHolder, CustomMediaItemConverter> {
    /**
     * Throws on resolution if Gson is not registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomMediaItemConverter =
        CustomMediaItemConverter(scope.get<Gson>())
}
