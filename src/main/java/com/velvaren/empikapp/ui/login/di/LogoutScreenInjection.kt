/*
 * Supplies the objects needed to log out from two screens, LoginActivity and
 * LoginOrRegisterFragment, as Koin scoped definitions. Each scope builds its own LogoutUseCase,
 * its helper use cases and a LocalLogoutPresenter, and the presenter's get() calls resolve to
 * instances held in the same scope. Scoped instances are created on first request and kept for the
 * life of that screen's scope. Types not declared here are resolved from definitions outside the
 * scope.
 */
package com.velvaren.empikapp.ui.login.di

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.ui.login.fragment.LoginOrRegisterFragment
import com.velvaren.empikapp.ui.login.presenter.LocalLogoutPresenter
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * With createdAtStart = false, nothing here is built when Koin starts; each object is created only
 * when first requested.
 */
val logoutScreenModule = module(createdAtStart = false) {

    // LoginActivity
    scope<LoginActivity> {

        // Only one instance exists per LoginActivity scope, and LogoutUseCase below receives that
        // same object through miniPlayerEnabledUseCase = get().
        scoped { MiniPlayerEnabledUseCase(get(), get()) }

        scoped {
            // Because the arguments are named, their order does not matter; each get() resolves by
            // the parameter's type, from this scope first and then from the wider graph.
            LogoutUseCase(
                authRepository = get(),
                recentlyReadNotifier = get(qualifier = named("RECENTLY_READ_REFRESHED_NOTIFIER")),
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

        scoped { FirebaseMessagingUseCase(get(),get(),get()) }

        scoped { ManageKidsModeUseCase(get(), get(), get(), get()) }

        scoped { ManagePinUseCase(get()) }

        scoped { PortalUserIdUseCase(get(),get(),get(),get()) }

        scoped {
            // The presenter receives this scope's LogoutUseCase and ManageKidsModeUseCase, so any
            // state they hold is shared with other consumers in the same LoginActivity scope.
            LocalLogoutPresenter(
                rxAndroidTransformer = get(),
                logoutUseCase = get(),
                loginEventNotifier = get(),
                manageKidsModeUseCase = get()
            )
        }
    }

    // These definitions belong to the fragment's scope, so the instances they create are distinct
    // from those in the LoginActivity scope even though the types match.
    scope<LoginOrRegisterFragment> {
        scoped { MiniPlayerEnabledUseCase(get(), get()) }

        scoped {
            LogoutUseCase(
                authRepository = get(),
                recentlyReadNotifier = get(qualifier = named("RECENTLY_READ_REFRESHED_NOTIFIER")),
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
                manageKidsModeUseCase = get(),
                managePinUseCase = get(),
                clearHttpCacheUseCase = get()
            )
        }

        scoped { ManagePinUseCase(get()) }

        scoped { FirebaseMessagingUseCase(get(),get(),get()) }

        scoped { ManagePinUseCase(get()) }

        scoped { ManageKidsModeUseCase(get(), get(), get(), get()) }

        scoped { PortalUserIdUseCase(get(),get(),get(),get()) }

        scoped {
            LocalLogoutPresenter(
                rxAndroidTransformer = get(),
                logoutUseCase = get(),
                loginEventNotifier = get(),
                manageKidsModeUseCase = get()
            )
        }
    }
}
