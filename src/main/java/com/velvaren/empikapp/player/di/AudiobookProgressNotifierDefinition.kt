/*
 * Koin definition function that builds an AudiobookProgressNotifier with no dependencies, ignoring
 * both the scope and the passed parameters.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.service.AudiobookProgressNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudiobookProgressNotifierDefinition : Function2<Scope, ParametersHolder, AudiobookProgressNotifier> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudiobookProgressNotifier =
        AudiobookProgressNotifier()
}
