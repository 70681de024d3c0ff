/*
 * Supplies the account settings provider to Koin, exposing the concrete AccountSettingsProvider
 * only through its IAccountSettingsProvider interface.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.ui.account.callbacks.AccountSettingsProvider
import com.velvaren.norlenex.settings.IAccountSettingsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountSettingsProviderFactory : Function2<Scope, ParametersHolder, IAccountSettingsProvider> {
    /**
     * androidContext() needs the Koin container to have been started with an Android context; the
     * parameters are ignored.
     */
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder
    ): IAccountSettingsProvider = AccountSettingsProvider(factory.androidContext())
}
