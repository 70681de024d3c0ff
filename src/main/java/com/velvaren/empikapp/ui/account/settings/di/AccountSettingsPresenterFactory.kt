/*
 * Builds the account settings presenter for Koin; each collaborator is resolved from the
 * requesting scope by its constructor parameter's type, and the call-site parameters are ignored.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.norlenex.settings.AccountSettingsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Function2 shape lets this object be passed directly as a Koin definition lambda.
 */
internal object AccountSettingsPresenterFactory : Function2<Scope, ParametersHolder, AccountSettingsPresenter> {
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder
    ): AccountSettingsPresenter = AccountSettingsPresenter(
        iRxAndroidTransformer = factory.get(),
        compositeDisposable = factory.get(),
        settingsConnector = factory.get(),
        analyticsHelper = factory.get()
    )
}
