/*
 * Defines the Koin scope of RegisterFragment, where each use case and the presenter is created
 * once per scope and resolved by type through get(). GetSerialIdUseCase and PortalUserIdUseCase
 * feed InitialDataUseCase, which feeds RegisterUseCase, which feeds RegisterPresenter.
 */
package com.velvaren.empikapp.ui.login.di

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.ui.account.main.usecase.GetSerialIdUseCase
import com.velvaren.empikapp.ui.login.fragment.RegisterFragment
import com.velvaren.empikapp.ui.login.presenter.RegisterPresenter
import com.velvaren.empikapp.ui.login.usecase.RegisterUseCase
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase

import org.koin.dsl.module

val registerScreenModule = module {
    scope<RegisterFragment> {
        scoped {
            // Arguments with no definition in this scope, such as the repositories and loggers,
            // must come from other loaded modules, or Koin fails when the scope first resolves
            // them.
            PortalUserIdUseCase(
                firebaseAnalyticsLogger = get(),
                portalUserIdStoreManager = get(),
                analyticsDataUseCase = get(),
                branchAnalyticsLogger = get()
            )
        }

        scoped {
            GetSerialIdUseCase(deviceIdentifiersProvider = get())
        }

        // The last argument is passed by position, so it fills the parameter after
        // appStartCounterStoreManager, resolved by that parameter's type.
        scoped {
           InitialDataUseCase(
                accountRepository = get(),
                subscriptionsRepository = get(),
                portalUserIdUseCase = get(),
                analyticsHelper = get(),
                accountDataStoreManager = get(),
                removeProductsWithExpiredSubscriptionUseCase = get(),
                getSerialIdUseCase = get(),
                storylyInteractor = get(),
                appStartCounterStoreManager = get(),
               get()
            )
        }

        scoped {
            RegisterUseCase(
                registerRepository = get(),
                initialDataUseCase = get(),
                loginEventNotifier = get()
            )
        }

        scoped {
            RegisterPresenter(
                iRxAndroidTransformer = get(),
                compositeDisposable = get(),
                registerUseCase = get(),
                analyticsHelper = get(),
                velvarenLinks = get(),
                remoteConfigProvider = get(),
                androidServicesProvider = get(),
                deviceIdStoreManager = get()
            )
        }
    }
}
