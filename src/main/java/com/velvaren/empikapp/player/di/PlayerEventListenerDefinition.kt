/*
 * Koin definition function that builds a PlayerEventListener wired to an AudioBookPlayerNotifier
 * resolved from the same scope.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.manager.PlayerEventListener
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerEventListenerDefinition : Function2<Scope, ParametersHolder, PlayerEventListener> {
    /**
     * AudioBookPlayerNotifierDefinition can construct that notifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerEventListener =
        PlayerEventListener(scope.get<AudioBookPlayerNotifier>())
}
