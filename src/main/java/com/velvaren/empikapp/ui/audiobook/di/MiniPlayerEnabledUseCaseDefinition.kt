/*
 * Creates MiniPlayerEnabledUseCase from the multi-value shared preferences store and the
 * MiniPlayerEnabledNotifier, both taken from the scope by explicit type.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.data.IMultiValueSharedPreferences
import com.velvaren.empikapp.view.miniplayer.notifier.MiniPlayerEnabledNotifier
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MiniPlayerEnabledUseCaseDefinition :
    Function2<Scope, ParametersHolder, MiniPlayerEnabledUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MiniPlayerEnabledUseCase {
        // Neither dependency is defined in audiobookScreenModule. Both must be visible from
        // another module, or Koin throws when this use case is first requested.
        return MiniPlayerEnabledUseCase(
            scope.get<IMultiValueSharedPreferences>(),
            scope.get<MiniPlayerEnabledNotifier>(),
        )
    }
}
