package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.data.CustomMediaItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its single dependency is resolved by type; one converter exists per service scope.
 */
internal object CustomMediaItemConverterDefinition : Function2<Scope, ParametersHolder, CustomMediaItemConverter>  {
    override fun invoke(scope: Scope, p: ParametersHolder): CustomMediaItemConverter = CustomMediaItemConverter(scope.get())
}
