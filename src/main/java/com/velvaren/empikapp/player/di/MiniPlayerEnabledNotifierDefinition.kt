/*
 * Koin definition function that builds a MiniPlayerEnabledNotifier with no dependencies, ignoring
 * scope and parameters alike.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.view.miniplayer.notifier.MiniPlayerEnabledNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MiniPlayerEnabledNotifierDefinition : Function2<Scope, ParametersHolder, MiniPlayerEnabledNotifier> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MiniPlayerEnabledNotifier =
        MiniPlayerEnabledNotifier()
}
