/*
 * Creates the PlayQueueNotifier with no dependencies. Because the module registers it as single,
 * this runs at most once per container.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayQueueNotifierDefinition : Function2<Scope, ParametersHolder, PlayQueueNotifier> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlayQueueNotifier {
        return PlayQueueNotifier()
    }
}
