/*
 * Registers the Koin dependencies for the splash screen. OnboardingRepository is a single, so one
 * instance serves the whole app. Everything else lives in the SplashScreenActivity scope: each
 * object is created on first request within that scope and shared there until the scope closes.
 * The connector and the login use case draw the automatic sign-in, login-state and initial-data
 * use cases from this same scope.
 */
package com.velvaren.empikapp.ui.splash.di

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.main.usecase.GetSerialIdUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.ClearHttpCacheUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.UserDataCheckUseCase
import com.velvaren.empikapp.ui.home.modularscreen.data.IAppStartCounterStoreManager
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.empikapp.ui.login.repository.AuthRepository
import com.velvaren.empikapp.ui.login.usecase.LoginStateUseCase
import com.velvaren.empikapp.ui.login.usecase.LoginUseCase
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase
import com.velvaren.empikapp.ui.onboarding.usecase.TryAutomaticSignInUseCase
import com.velvaren.empikapp.ui.splash.SplashScreenConnector
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.util.token.TokenManager
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.onboarding.data.IOnboardingDisplayedStoreManager
import com.velvaren.onboarding.data.repository.OnboardingRepository
import com.velvaren.splash.ui.ISplashScreenConnector
import com.velvaren.splash.ui.SplashScreenActivity
import org.koin.core.qualifier.named
import org.koin.dsl.module

val splashAppModule = module {
    // Declared outside the activity scope, so it outlives any single splash screen.
    single {
        OnboardingRepository(
            onboardingServiceApi = get()
        )
    }
    scope<SplashScreenActivity> {
        // Each bare get() is resolved by the type of its constructor parameter, so adding a
        // parameter needs a matching definition somewhere in the loaded modules.
        scoped { PortalUserIdUseCase(get(), get(), get(), get()) }
        scoped { GetSerialIdUseCase(get()) }
        scoped { InitialDataUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        scoped { TryAutomaticSignInUseCase(get(), get(), get(), get(), get()) }
        scoped {
            // Dependencies are resolved in this order before being passed to the constructor
            val repository: AuthRepository = get()
            // Resolution looks for a Notifier registered under exactly this qualifier; an
            // unqualified Notifier definition will not match it.
            val notifier: Notifier = get(named("RECENTLY_READ_REFRESHED_NOTIFIER"))
            val initialDataUseCase: InitialDataUseCase = get()
            val userDataCheckUseCase: UserDataCheckUseCase = get()
            val loginEventNotifier: LoginEventNotifier = get()
            val clearHttpCacheUseCase: ClearHttpCacheUseCase = get()
            val manageKidsModeUseCase: ManageKidsModeUseCase = get()
            val onboardingDisplayedStoreManager: IOnboardingDisplayedStoreManager = get()
            // Arguments are positional, so their order must follow the constructor, not the order
            // they were resolved in above; loginEventNotifier goes third here.
            LoginUseCase(
                repository,
                notifier,
                loginEventNotifier,
                initialDataUseCase,
                userDataCheckUseCase,
                clearHttpCacheUseCase,
                manageKidsModeUseCase,
                onboardingDisplayedStoreManager
            )
        }
        // Scoped rather than a factory, so the connector and any other consumer in the same
        // activity scope share one login-state instance.
        scoped { LoginStateUseCase() }
        // Bound under the interface type, so lookups must request ISplashScreenConnector; asking
        // for SplashScreenConnector itself will not find this definition.
        scoped<ISplashScreenConnector> {
            val appStartCounterStoreManager: IAppStartCounterStoreManager = get()
            val tokenStoreManager: ITokenStoreManager = get()
            val tryAutomaticSignInUseCase: TryAutomaticSignInUseCase = get()
            val loginEventNotifier: LoginEventNotifier = get()
            val loginStateUseCase: LoginStateUseCase = get()
            val tokenManager: TokenManager = get()
            SplashScreenConnector(
                appStartCounterStoreManager,
                tokenStoreManager,
                loginEventNotifier,
                tryAutomaticSignInUseCase,
                loginStateUseCase,
                tokenManager
            )
        }
    }
}
