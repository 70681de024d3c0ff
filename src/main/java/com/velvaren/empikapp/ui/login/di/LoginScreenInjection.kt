/*
 * Wires the login screen's object graph for Koin. Every definition sits in the scope tied to a
 * LoginFragment, so each use case is built once per scope and shared with any other definition
 * that asks for it. The chain ends in LoginPresenter, which pulls in LoginUseCase, LogoutUseCase
 * and MiniPlayerEnabledUseCase. Each get() is resolved only when an instance is first requested,
 * so the order of the definitions does not matter. Types with no definition here come from
 * definitions outside this scope.
 */
package com.velvaren.empikapp.ui.login.di

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.ui.account.main.usecase.GetSerialIdUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.login.fragment.LoginFragment
import com.velvaren.empikapp.ui.login.presenter.LoginPresenter
import com.velvaren.empikapp.ui.login.usecase.LoginUseCase
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val loginScreenModule = module {
    // Instances here are created on first request within a fragment's scope and dropped when that
    // scope closes, so a new LoginFragment scope gets fresh copies rather than reusing earlier
    // ones.
    scope<LoginFragment> {
        scoped {
            // LogoutUseCase and InitialDataUseCase below both receive this same scoped instance.
            PortalUserIdUseCase(
                firebaseAnalyticsLogger = get(),
                portalUserIdStoreManager = get(),
                analyticsDataUseCase = get(),
                branchAnalyticsLogger = get()
            )
        }
        scoped {
            MiniPlayerEnabledUseCase(
                preferences = get(),
                notifier = get()
            )
        }
        // ManageKidsModeUseCase and LogoutUseCase get this same instance, so both work against one
        // PIN use case.
        scoped {
            ManagePinUseCase(kidsModePinStoreManager = get())
        }
        scoped {
            FirebaseMessagingUseCase(
                pushNotificationSM = get(),
                inAppMessageSM = get(),
                buildConfigProvider = get()
            )
        }
        // Its firebaseMessagingUseCase and managePinUseCase arguments resolve to the scoped
        // instances defined just above.
        scoped {
            ManageKidsModeUseCase(
                kidsModeEnabledStoreManager = get(),
                firebaseMessagingUseCase = get(),
                managePinUseCase = get(),
                checkSubscriptionsAtStartupUseCase = get()
            )
        }
        scoped {
            // The recentlyReadNotifier needs the RECENTLY_READ_REFRESHED_NOTIFIER qualifier
            // because a plain get() matches only an unqualified definition. LoginUseCase asks for
            // the same name and so gets the same notifier.
            LogoutUseCase(
                authRepository = get(),
                recentlyReadNotifier = get(named("RECENTLY_READ_REFRESHED_NOTIFIER")),
                analyticsHelper = get(),
                tokenStoreManager = get(),
                authInterceptor = get(),
                offlineProductsManager = get(),
                accountDataStoreManager = get(),
                portalUserIdUseCase = get(),
                playerRemoteControlsNotifier = get(),
                miniPlayerEnabledUseCase = get(),
                loginEventNotifier = get(),
                userSession = get(),
                managePinUseCase = get(),
                manageKidsModeUseCase = get(),
                clearHttpCacheUseCase = get()
            )
        }

        scoped {
            GetSerialIdUseCase(
                deviceIdentifiersProvider = get()
            )
        }

        // Takes GetSerialIdUseCase and PortalUserIdUseCase from this scope and is itself injected
        // into LoginUseCase.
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
                userSession = get()
            )
        }

        scoped {
            LoginUseCase(
                authRepository = get(),
                recentlyReadNotifier = get(named("RECENTLY_READ_REFRESHED_NOTIFIER")),
                initialDataUseCase = get(),
                userDataCheckUseCase = get(),
                loginEventNotifier = get(),
                clearHttpCacheUseCase = get(),
                manageKidsModeUseCase = get(),
                onboardingDisplayedStoreManager = get()
            )
        }

        // Requesting the presenter builds LoginUseCase, LogoutUseCase and their scoped
        // dependencies on first use. Later requests in the same scope return this same presenter.
        scoped {
            LoginPresenter(
                compositeDisposable = get(),
                rxAndroidTransformer = get(),
                loginUseCase = get(),
                logoutUseCase = get(),
                remoteConfigProvider = get(),
                analyticsHelper = get(),
                credentialStoreManagerFactory = get(),
                velvarenLinks = get(),
                loginEventNotifier = get(),
                recentlyReadBooksUseCase = get(),
                miniPlayerEnabledUseCase = get(),
                androidServicesProvider = get(),
                deviceIdStoreManager = get()
            )
        }
    }
}
