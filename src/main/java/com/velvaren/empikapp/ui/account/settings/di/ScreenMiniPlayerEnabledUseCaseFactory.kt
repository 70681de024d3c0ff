/*
 * Builds a MiniPlayerEnabledUseCase for Koin from the IMultiValueSharedPreferences and
 * MiniPlayerEnabledNotifier found in the calling scope.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.data.IMultiValueSharedPreferences
import com.velvaren.empikapp.view.miniplayer.notifier.MiniPlayerEnabledNotifier
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScreenMiniPlayerEnabledUseCaseFactory : Function2<Scope, ParametersHolder, MiniPlayerEnabledUseCase> {
    override fun invoke(`$this$scoped`: Scope, it: ParametersHolder): MiniPlayerEnabledUseCase {
        // Each call creates a new use case, but the preferences and notifier it receives are
        // whatever the scope's own bindings yield, so two use cases built in one scope may share
        // them.
        return MiniPlayerEnabledUseCase(
            (`$this$scoped`.get(IMultiValueSharedPreferences::class, null, null) as IMultiValueSharedPreferences),
            (`$this$scoped`.get(MiniPlayerEnabledNotifier::class, null, null) as MiniPlayerEnabledNotifier)
        )
    }

    companion object {
        public val instance: Function2<Scope, ParametersHolder, MiniPlayerEnabledUseCase> =
            ScreenMiniPlayerEnabledUseCaseFactory()
    }
}
