/*
 * Builds a SnoozeSettingsUseCase from the snooze settings store manager and the
 * SnoozeSettingsNotifier found in the invoking scope.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsNotifier
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsStoreManager
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SnoozeSettingsUseCaseFactory : Function2<Scope, ParametersHolder, SnoozeSettingsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SnoozeSettingsUseCase {
        val storeManager: SnoozeSettingsStoreManager = scope.get()
        // SnoozeUseCaseFactory also resolves a SnoozeSettingsNotifier, so whether both use cases
        // see one notifier depends on how that type is registered.
        val snoozeSettingsNotifier: SnoozeSettingsNotifier = scope.get()
        return SnoozeSettingsUseCase(storeManager, snoozeSettingsNotifier)
    }
}
