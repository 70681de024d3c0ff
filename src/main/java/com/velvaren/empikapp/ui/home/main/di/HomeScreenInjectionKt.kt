/*
 * Declares a Koin module whose definitions all live in a scope tied to HomeFragment. Each object
 * is created on first request and reused for the life of that fragment's scope. Several
 * definitions feed others, so they share the same scoped instances. The rate-app and B2B
 * interactors, the kids-mode dialog use case and the onboarding-data use case go into the
 * presenter, and the kids-mode use case goes into the login use case. Anything not declared here
 * is resolved by get() from definitions outside this scope.
 */
package com.velvaren.empikapp.ui.home.main.di

import com.velvaren.deeplink.DeeplinkHandler
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.settings.developeroptions.usecase.DeveloperOptionsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.ClearHttpCacheUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.UserDataCheckUseCase
import com.velvaren.empikapp.ui.home.main.HomeFragment
import com.velvaren.empikapp.ui.home.main.HomePresenter
import com.velvaren.empikapp.ui.home.modularscreen.interactor.RateAppInteractor
import com.velvaren.empikapp.ui.home.modularscreen.usecase.B2BSubscriptionInteractor
import com.velvaren.empikapp.ui.login.repository.AuthRepository
import com.velvaren.empikapp.ui.login.usecase.LoginStateUseCase
import com.velvaren.empikapp.ui.login.usecase.LoginUseCase
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase
import com.velvaren.empikapp.ui.onboarding.OnboardingScreenConnector
import com.velvaren.empikapp.ui.onboarding.usecase.TryAutomaticSignInUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeDialogUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import com.velvaren.onboarding.data.IOnboardingDisplayedStoreManager
import com.velvaren.onboarding.ui.IOnboardingScreenConnector
import com.velvaren.onboarding.usecase.SendOnboardingDataUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.IBuildTypeProvider
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.storyly.IStorylyInteractor
import org.koin.core.qualifier.named
import org.koin.dsl.module

val homeScreenModule = module {
    scope<HomeFragment> {
        // Each bare get() takes its type from the matching constructor parameter, so changing that
        // constructor's parameter types changes what is injected here.
        scoped { RateAppInteractor(get(), get(), get(), get(), get(), get(), get()) }
        scoped { B2BSubscriptionInteractor(get(), get(), get()) }
        scoped { ManageKidsModeDialogUseCase(get()) }
        // Takes no dependencies but is still scoped, so one instance is shared within a fragment
        // scope.
        scoped { LoginStateUseCase() }
        // Registered under the interface type only, so a request for the concrete connector type
        // does not match this definition.
        scoped<IOnboardingScreenConnector> { OnboardingScreenConnector(get(), get()) }
        scoped { TryAutomaticSignInUseCase(get(), get(), get(), get(), get()) }
        scoped { SendOnboardingDataUseCase(get(), get(), get()) }
        scoped { FirebaseMessagingUseCase(get(), get(), get()) }
        scoped { ManagePinUseCase(get()) }
        // Scoped instances are cached per scope, so the same instance is later handed to
        // LoginUseCase through get().
        scoped { ManageKidsModeUseCase(get(), get(), get(), get()) }
        scoped {
            // Dependencies are resolved in this order, which differs from the constructor's parameter order
            val authRepository: AuthRepository = get()
            // The qualifier string must match the one used where this Notifier is declared, and an
            // unqualified get() would not select this named definition.
            val recentlyReadRefreshedNotifier: Notifier = get(qualifier = named("RECENTLY_READ_REFRESHED_NOTIFIER"))
            val initialDataUseCase: InitialDataUseCase = get()
            val userDataCheckUseCase: UserDataCheckUseCase = get()
            val loginEventNotifier: LoginEventNotifier = get()
            val clearHttpCacheUseCase: ClearHttpCacheUseCase = get()
            val manageKidsModeUseCase: ManageKidsModeUseCase = get()
            val onboardingDisplayedStoreManager: IOnboardingDisplayedStoreManager = get()
            // The locals' declared types decide which definitions are picked, so the positional
            // argument order here is what ties each value to its constructor parameter.
            LoginUseCase(
                authRepository,
                recentlyReadRefreshedNotifier,
                loginEventNotifier,
                initialDataUseCase,
                userDataCheckUseCase,
                clearHttpCacheUseCase,
                manageKidsModeUseCase,
                onboardingDisplayedStoreManager
            )
        }
        // The first request for the presenter also creates any scoped interactors and use cases it
        // needs that do not exist yet in this scope.
        scoped {
            // Dependencies are resolved in this order, which differs from the constructor's parameter order
            val transformer: IRxAndroidTransformer = get()
            val rateAppInteractor: RateAppInteractor = get()
            val analyticsHelper: AnalyticsHelper = get()
            val remoteConfigProvider: IRemoteConfigProvider = get()
            val storylyInteractor: IStorylyInteractor = get()
            val b2bSubscriptionInteractor: B2BSubscriptionInteractor = get()
            val developerOptionsUseCase: DeveloperOptionsUseCase = get()
            val buildTypeProvider: IBuildTypeProvider = get()
            val deeplinkHandler: DeeplinkHandler = get()
            val loginEventNotifier: LoginEventNotifier = get()
            val userSession: UserSession = get()
            val appStatusProvider: IAppStatusProvider = get()
            val manageKidsModeDialogUseCase: ManageKidsModeDialogUseCase = get()
            val sendOnboardingDataUseCase: SendOnboardingDataUseCase = get()
            // For example, manageKidsModeDialogUseCase is passed before appStatusProvider,
            // although it was fetched after it.
            HomePresenter(
                transformer,
                rateAppInteractor,
                analyticsHelper,
                remoteConfigProvider,
                storylyInteractor,
                b2bSubscriptionInteractor,
                developerOptionsUseCase,
                buildTypeProvider,
                deeplinkHandler,
                loginEventNotifier,
                userSession,
                manageKidsModeDialogUseCase,
                appStatusProvider,
                sendOnboardingDataUseCase
            )
        }
    }
}
