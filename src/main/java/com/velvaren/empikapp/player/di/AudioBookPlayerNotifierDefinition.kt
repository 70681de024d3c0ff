/*
 * Koin definition function that builds an AudioBookPlayerNotifier with no dependencies; the scope
 * and the passed parameters are both ignored.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioBookPlayerNotifierDefinition : Function2<Scope, ParametersHolder, AudioBookPlayerNotifier> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioBookPlayerNotifier =
        AudioBookPlayerNotifier()
}
