/*
 * Declares a Koin module that builds the bottom-bar screen's presenter and the use cases it
 * depends on, and exposes it through a top-level getter. Resolving BottomBarPresenter pulls a
 * chain of definitions: ShowLandingPageUseCase needs GetAllAccountDataUseCase, which needs the
 * subscription-list, stored-account-data and initial-data use cases, which in turn need the
 * portal-user-id, expired-subscription, serial-id and other use cases defined here. Types with no
 * definition in this module, such as repositories, store managers and analytics helpers, are
 * resolved from the other modules loaded into the same Koin container. Koin fails at lookup time,
 * not at module load, when a requested type has no definition.
 */
package com.velvaren.empikapp.ui.basebottombar.di

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.deviceId.IPortalUserIdStoreManager
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.connectionquality.ConnectionQualityBannerManager
import com.velvaren.empikapp.data.IMultiValueSharedPreferences
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.model.account.AccountDataStoreManager
import com.velvaren.empikapp.model.common.BottomBarState
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.main.repository.AccountRepository
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.empikapp.ui.account.main.usecase.GetAllAccountDataUseCase
import com.velvaren.empikapp.ui.account.main.usecase.GetSerialIdUseCase
import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import com.velvaren.empikapp.ui.account.main.usecase.GetMemberGetMemberUseCase
import com.velvaren.empikapp.ui.account.settings.data.DownloadSettingsRepository
import com.velvaren.empikapp.ui.account.subscriptions.data.IUsersSubscriptionsStoreManager
import com.velvaren.empikapp.ui.account.subscriptions.usecase.GetSubscriptionListUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.RemoveProductsWithExpiredSubscriptionUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.basebottombar.BottomBarPresenter
import com.velvaren.empikapp.ui.home.modularscreen.data.IAppStartCounterStoreManager
import com.velvaren.empikapp.ui.home.modularscreen.data.IB2BSubscriptionShouldShowStoreManager
import com.velvaren.empikapp.ui.home.modularscreen.usecase.B2BSubscriptionInteractor
import com.velvaren.empikapp.ui.landingpage.usecase.ShowLandingPageUseCase
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase
import com.velvaren.empikapp.ui.product.data.IProductLibraryInformationStoreManager
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.util.deviceId.IDeviceIdentifiersProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsDataUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.analytics.FirebaseAnalyticsLogger
import com.velvaren.norlenex.branchanalytics.IBranchAnalyticsLogger
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.storyly.IStorylyInteractor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Kept private so callers receive the same module instance through getBottomBarScreenModule
 * instead of referencing the property directly.
 */
private val bottomBarScreenModule = module {
    // A factory builds a new presenter each time one is requested, so each screen gets its own
    // presenter and its own CompositeDisposable lookup rather than sharing one.
    factory<BottomBarPresenter>(
    ) {
        // The check-download-settings dependency is looked up by its qualifier name, which must
        // match the name on its factory below character for character, or Koin will not find the
        // definition.
        BottomBarPresenter(
            compositeDisposable = get<CompositeDisposable>(),
            rxAndroidTransformer = get<IRxAndroidTransformer>(),
            checkDownloadSettingsUseCase = get<CheckDownloadSettingsUseCase>(
                qualifier = named("BOTTOM_BAR_SCREEN_CHECK_DOWNLOAD_SETTINGS_USE_CASE"),
            ),
            remoteConfigProvider = get<IRemoteConfigProvider>(),
            bottomBarState = get<BottomBarState>(),
            analyticsHelper = get<AnalyticsHelper>(),
            audioBookPlayerNotifier = get<AudioBookPlayerNotifier>(),
            getMemberGetMemberUseCase = get<GetMemberGetMemberUseCase>(),
            miniPlayerEnabledUseCase = get<MiniPlayerEnabledUseCase>(),
            showLandingPageUseCase = get<ShowLandingPageUseCase>(),
            loginEventNotifier = get<LoginEventNotifier>(),
            connectionQualityBannerManager = get<ConnectionQualityBannerManager>(),
        )
    }

    // Declared as single, so one ShowLandingPageUseCase is created per Koin container and reused
    // by every presenter. That instance keeps the GetAllAccountDataUseCase it received on first
    // resolution, even though that use case is itself a factory.
    single<ShowLandingPageUseCase> {
        ShowLandingPageUseCase(
            getAllAccountDataUseCase = get<GetAllAccountDataUseCase>(),
            googlePlayBillingAvailableStoreManager = get<IGooglePlayBillingAvailableStoreManager>(),
        )
    }

    // Combines subscription, stored account and initial-data lookups, so resolving it triggers the
    // three factory definitions that follow.
    factory<GetAllAccountDataUseCase> {
        GetAllAccountDataUseCase(
            getSubscriptionListUseCase = get<GetSubscriptionListUseCase>(),
            storedAccountDataUseCase = get<StoredAccountDataUseCase>(),
            initialDataUseCase = get<InitialDataUseCase>(),
        )
    }
    // Each resolution builds a fresh GetSubscriptionListUseCase together with fresh instances of
    // any factory-scoped dependencies it requests.
    factory<GetSubscriptionListUseCase> {
        GetSubscriptionListUseCase(
            subscriptionManagementUseCase = get<SubscriptionsManagementUseCase>(),
            subscriptionsRepository = get<SubscriptionsRepository>(),
        )
    }

    // Reads remote config, the user's subscriptions and a stored flag, all supplied by other
    // definitions through constructor injection.
    factory <B2BSubscriptionInteractor>{
        B2BSubscriptionInteractor(
            remoteConfigProvider = get<IRemoteConfigProvider>(),
            getUserSubscriptionsUseCase = get<GetUserSubscriptionsUseCase>(),
            b2bSubscriptionShouldShowStoreManager = get<IB2BSubscriptionShouldShowStoreManager>(),
        )
    }

    // Combines stored account data with the current UserSession. Both come from whatever
    // definitions other modules provide.
    factory<StoredAccountDataUseCase> {
        StoredAccountDataUseCase(
            accountDataStoreManager = get<AccountDataStoreManager>(),
            userSession = get<UserSession>()
        )
    }

    // This use case has the widest dependency set in the module, and three of its dependencies
    // (PortalUserIdUseCase, RemoveProductsWithExpiredSubscriptionUseCase and GetSerialIdUseCase)
    // are factories defined below, so each InitialDataUseCase gets fresh copies of them.
    factory<InitialDataUseCase> {
        InitialDataUseCase(
            accountRepository = get<AccountRepository>(),
            subscriptionsRepository = get<SubscriptionsRepository>(),
            portalUserIdUseCase = get<PortalUserIdUseCase>(),
            analyticsHelper = get<AnalyticsHelper>(),
            accountDataStoreManager = get<AccountDataStoreManager>(),
            removeProductsWithExpiredSubscriptionUseCase = get<RemoveProductsWithExpiredSubscriptionUseCase>(),
            getSerialIdUseCase = get<GetSerialIdUseCase>(),
            storylyInteractor = get<IStorylyInteractor>(),
            appStartCounterStoreManager = get<IAppStartCounterStoreManager>(),
            userSession = get<UserSession>(),
        )
    }

    // Gathers the Firebase logger, the branch analytics logger, the portal-user-id store and
    // analytics data for a single use case.
    factory<PortalUserIdUseCase> {
        PortalUserIdUseCase(
            firebaseAnalyticsLogger = get<FirebaseAnalyticsLogger>(),
            portalUserIdStoreManager = get<IPortalUserIdStoreManager>(),
            analyticsDataUseCase = get<AnalyticsDataUseCase>(),
            branchAnalyticsLogger = get<IBranchAnalyticsLogger>(),
        )
    }

    // Uses the user-subscriptions store together with the offline products manager, both resolved
    // by interface type.
    factory<RemoveProductsWithExpiredSubscriptionUseCase> {
        RemoveProductsWithExpiredSubscriptionUseCase(
            subscriptionsStoreManager = get<IUsersSubscriptionsStoreManager>(),
            offlineProductsManager = get<IOfflineProductsManager>(),
        )
    }

    // Depends only on the device identifier provider.
    factory<GetSerialIdUseCase> {
        GetSerialIdUseCase(
            deviceIdentifiersProvider = get<IDeviceIdentifiersProvider>(),
        )
    }

    // The notifier argument uses an untyped get(), so Koin infers the type from the constructor
    // parameter. A change to that parameter's type changes which definition is looked up.
    factory<MiniPlayerEnabledUseCase> {
        MiniPlayerEnabledUseCase(
            preferences = get<IMultiValueSharedPreferences>(),
            notifier = get(),
        )
    }

    // Registered under a qualifier rather than by type alone, so an unqualified
    // get<CheckDownloadSettingsUseCase>() will not match this definition. The presenter above asks
    // for it by this exact name.
    factory<CheckDownloadSettingsUseCase>(
        named("BOTTOM_BAR_SCREEN_CHECK_DOWNLOAD_SETTINGS_USE_CASE")
    ) {
        CheckDownloadSettingsUseCase(
            downloadSettingsRepository = get<DownloadSettingsRepository>(),
            rxAndroidTransformer = get<IRxAndroidTransformer>(),
        )
    }

    // The notifier is looked up by a named qualifier, so a Notifier registered without that name
    // will not satisfy this lookup.
    factory<RecentlyReadBooksUseCase> {
        RecentlyReadBooksUseCase(
            offlineProductsStoreManager = get<IOfflineProductsStoreManager>(),
            subscriptionsStoreManager = get<IUsersSubscriptionsStoreManager>(),
            productLibraryInformationStoreManager = get<IProductLibraryInformationStoreManager>(),
            notifier = get<Notifier>(named("RECENTLY_READ_REFRESHED_NOTIFIER")),
            transformer = get<IRxAndroidTransformer>(),
            resourceProvider = get<ResourceProvider>(),
            remoteConfigProvider = get<IRemoteConfigProvider>(),
            appStatusProvider = get<IAppStatusProvider>(),
        )
    }
}

/**
 * Returns the same module object on every call. Callers add it to the list of modules given to
 * Koin at startup.
 */
fun getBottomBarScreenModule() = bottomBarScreenModule
