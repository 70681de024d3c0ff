/*
 * Koin definition function that builds a ClickCounterUseCase from the platform double-tap timeout.
 */
package com.velvaren.empikapp.player.di

import android.view.ViewConfiguration
import com.velvaren.empikapp.util.ClickCounterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClickCounterUseCaseDefinition : Function2<Scope, ParametersHolder, ClickCounterUseCase> {
    /**
     * ViewConfiguration reports the timeout as an Int of milliseconds, so it is widened to Long
     * here; no scope lookup is made.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClickCounterUseCase =
        ClickCounterUseCase(ViewConfiguration.getDoubleTapTimeout().toLong())
}
