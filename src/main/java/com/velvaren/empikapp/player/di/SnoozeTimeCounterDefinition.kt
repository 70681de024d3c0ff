/*
 * Koin definition function that builds a SnoozeTimeCounter with no dependencies, ignoring scope
 * and parameters.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.ui.audiobook.snooze.notifier.SnoozeTimeCounter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SnoozeTimeCounterDefinition : Function2<Scope, ParametersHolder, SnoozeTimeCounter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SnoozeTimeCounter =
        SnoozeTimeCounter()
}
