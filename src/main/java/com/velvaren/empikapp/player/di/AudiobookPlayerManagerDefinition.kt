/*
 * Koin definition building AudiobookPlayerManager from eleven positional arguments: ten come from
 * the scope, and the second comes from hasLoudnessEnhancer().
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.extension.hasLoudnessEnhancer
import com.velvaren.empikapp.player.manager.AudiobookPlayerManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudiobookPlayerManagerDefinition : Function2<Scope, ParametersHolder, AudiobookPlayerManager> {
    /**
     * Each scope.get() infers its type from its constructor slot, so reordering the arguments
     * changes which binding each slot receives.
     */
    override fun invoke(scope: Scope, p: ParametersHolder): AudiobookPlayerManager = AudiobookPlayerManager(scope.get(), hasLoudnessEnhancer(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
