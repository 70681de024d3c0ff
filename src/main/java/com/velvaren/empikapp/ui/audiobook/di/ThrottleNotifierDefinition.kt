/*
 * Provides a ThrottleNotifier<Any> built from one scope dependency, resolved by type inference,
 * and the fixed value 500L.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.util.ThrottleNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThrottleNotifierDefinition : Function2<Scope, ParametersHolder, ThrottleNotifier<Any>> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ThrottleNotifier<Any> {
        // The first argument's type comes from ThrottleNotifier's constructor, so a matching
        // definition must be reachable from the scope.
        return ThrottleNotifier(scope.get(), 500L)
    }
}
