/*
 * Koin definition returning a new SnoozeSettingsNotifier on each invoke; it needs nothing from the
 * scope or the parameters.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SnoozeSettingsNotifierDefinition : Function2<Scope, ParametersHolder, SnoozeSettingsNotifier> {
    override fun invoke(scope: Scope, p: ParametersHolder): SnoozeSettingsNotifier = SnoozeSettingsNotifier()
}
