/*
 * Declares the mini player enabled use case as scoped and wires in a multi-value shared
 * preferences store and the mini player enabled notifier.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.data.IMultiValueSharedPreferences
import com.velvaren.empikapp.view.miniplayer.notifier.MiniPlayerEnabledNotifier
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.miniPlayerEnabledUseCaseDefinition() {
    scoped<MiniPlayerEnabledUseCase> {
        MiniPlayerEnabledUseCase(
            get<IMultiValueSharedPreferences>(),
            get<MiniPlayerEnabledNotifier>(),
        )
    }
}
