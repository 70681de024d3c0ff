/*
 * Koin definition function that builds an AudiobookSpeedNotifier with no dependencies, ignoring
 * both scope and parameters.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.service.AudiobookSpeedNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudiobookSpeedNotifierDefinition : Function2<Scope, ParametersHolder, AudiobookSpeedNotifier> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudiobookSpeedNotifier =
        AudiobookSpeedNotifier()
}
