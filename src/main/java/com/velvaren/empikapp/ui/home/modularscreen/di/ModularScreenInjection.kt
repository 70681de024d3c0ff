/*
 * Registers a Koin module whose definitions are all scoped to ModularScreenFragment. Each use case
 * and the presenter are created on first request, once per fragment scope, and released when that
 * scope closes. The presenter definition at the end takes the use cases declared earlier in the
 * same scope plus types supplied by other modules, and passes them by position to the
 * ModularScreenPresenter constructor. A fragment scope must exist before any of these definitions
 * can be resolved.
 */
package com.velvaren.empikapp.ui.home.modularscreen.di

import com.velvaren.deeplink.DeeplinkHandler
import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.model.account.AccountDataStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.usecase.GetMemberGetMemberUseCase
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import com.velvaren.empikapp.ui.account.settings.developeroptions.usecase.DeveloperOptionsUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.home.modularscreen.ModularScreenFragment
import com.velvaren.empikapp.ui.home.modularscreen.ModularScreenPresenter
import com.velvaren.empikapp.ui.home.modularscreen.data.PremiumOnboardingShouldShowStoreManager
import com.velvaren.empikapp.ui.home.modularscreen.usecase.B2BSubscriptionInteractor
import com.velvaren.empikapp.ui.home.modularscreen.usecase.BatterySavingUseCase
import com.velvaren.empikapp.ui.home.modularscreen.usecase.CustomHomeDataUseCase
import com.velvaren.empikapp.ui.home.modularscreen.usecase.ModularDataUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.util.IBuildTypeProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.consent.ConsentUseCase
import com.velvaren.norlenex.yearsummary.usecase.GetYearSummaryUseCase
import com.velvaren.onboarding.usecase.GetOnboardingDataUseCase
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.storyly.IStorylyInteractor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.dsl.module

private val modularScreenModule = module {
    // Definitions in this block can only be reached through a scope tied to a
    // ModularScreenFragment instance, so resolving them from the root scope fails.
    scope<ModularScreenFragment> {
        // The explicit type argument pins the first parameter to AccountDataStoreManager, while
        // the second get takes its type from the constructor's parameter.
        scoped {
            StoredAccountDataUseCase(
                get<AccountDataStoreManager>(),
                get()
            )
        }

        scoped { GetYearSummaryUseCase(get()) }

        scoped { CustomHomeDataUseCase(get(), get()) }

        // Its five dependencies are resolved by inferred type in constructor order. Because this
        // definition is scoped, the presenter below receives this same instance rather than a
        // fresh one.
        scoped {
            ModularDataUseCase(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        // Scoped here so the presenter's lookup returns one instance per fragment scope.
        scoped {
            CheckDownloadSettingsUseCase(get(), get())
        }

        scoped {
            B2BSubscriptionInteractor(get(), get(), get())
        }

        scoped {
            BatterySavingUseCase(get(), get(), get())
        }

        // Declared in this scope, so every consumer that resolves GetOnboardingDataUseCase within
        // one fragment scope shares a single instance.
        scoped {
            GetOnboardingDataUseCase(get(), get(), get(), get(), get())
        }

        scoped {
            // Dependencies are resolved in this order; the disposable is passed second
            val transformer = get<IRxAndroidTransformer>()
            // This resolves the scoped definition above. Types this module does not declare, such
            // as AnalyticsHelper or UserSession, must come from another loaded module, or Koin
            // throws when the presenter is first requested.
            val modularDataUseCase = get<ModularDataUseCase>()
            val premiumOnboardingStoreManager = get<PremiumOnboardingShouldShowStoreManager>()
            val analyticsHelper = get<AnalyticsHelper>()
            val recentlyReadBooksUseCase = get<RecentlyReadBooksUseCase>()
            val subscriptionsManagementUseCase = get<SubscriptionsManagementUseCase>()
            val resourceProvider = get<ResourceProvider>()
            val remoteConfigProvider = get<IRemoteConfigProvider>()
            val compositeDisposable = get<CompositeDisposable>()
            val checkDownloadSettingsUseCase = get<CheckDownloadSettingsUseCase>()
            val getMemberGetMemberUseCase = get<GetMemberGetMemberUseCase>()
            val b2bSubscriptionInteractor = get<B2BSubscriptionInteractor>()
            val buildTypeProvider = get<IBuildTypeProvider>()
            val feedbackDataProvider = get<IFeedbackDataProvider>()
            val storylyInteractor = get<IStorylyInteractor>()
            val userSession = get<UserSession>()
            val consentUseCase = get<ConsentUseCase>()
            val batterySavingUseCase = get<BatterySavingUseCase>()
            val developerOptionsUseCase = get<DeveloperOptionsUseCase>()
            val deeplinkHandler = get<DeeplinkHandler>()
            val billingAvailableStoreManager = get<IGooglePlayBillingAvailableStoreManager>()
            // Arguments are matched by position, not by name, so this order must follow the
            // constructor's parameter list. Swapping two parameters of the same type would still
            // compile.
            ModularScreenPresenter(
                transformer,
                compositeDisposable,
                modularDataUseCase,
                premiumOnboardingStoreManager,
                analyticsHelper,
                recentlyReadBooksUseCase,
                subscriptionsManagementUseCase,
                resourceProvider,
                remoteConfigProvider,
                checkDownloadSettingsUseCase,
                getMemberGetMemberUseCase,
                b2bSubscriptionInteractor,
                buildTypeProvider,
                feedbackDataProvider,
                storylyInteractor,
                userSession,
                consentUseCase,
                batterySavingUseCase,
                developerOptionsUseCase,
                deeplinkHandler,
                billingAvailableStoreManager
            )
        }
    }
}

/**
 * Returns the same module instance on every call. The val stays private, so callers load it only
 * through this function.
 */
fun getModularScreenModule() = modularScreenModule
