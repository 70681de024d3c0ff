/*
 * Builds a SnoozeSettingsUseCase from its settings store manager and settings notifier, both
 * resolved by type from the given Koin scope.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SnoozeSettingsUseCaseFactory : (Scope, ParametersHolder) -> SnoozeSettingsUseCase {

    /**
     * Injection parameters are ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = SnoozeSettingsUseCase(
        snoozeSettingsStoreManager = scope.get(),
        snoozeSettingsNotifier = scope.get()
    )
}
