/*
 * Builds the object graph behind the developer options bottom sheet as a Koin module whose
 * definitions live in a scope tied to DeveloperOptionsBottomSheet. Scoped instances are created on
 * first request within a sheet's scope, shared inside it and dropped when that scope closes.
 * Dependencies flow upward: the serial-id and portal-user-id use cases feed InitialDataUseCase,
 * the PIN use case feeds kids mode management, both reach LoginUseCase, and LoginUseCase reaches
 * the presenter. Koin resolves each get() lazily, so the order of declarations here does not
 * constrain construction.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.di

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.model.account.AccountDataStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.main.repository.AccountRepository
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.empikapp.ui.account.main.usecase.GetSerialIdUseCase
import com.velvaren.empikapp.ui.account.settings.developeroptions.DeveloperOptionsBottomSheet
import com.velvaren.empikapp.ui.account.settings.developeroptions.DeveloperOptionsBottomSheetPresenter
import com.velvaren.empikapp.ui.account.settings.developeroptions.usecase.DeveloperOptionsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.ClearHttpCacheUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.UserDataCheckUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.RemoveProductsWithExpiredSubscriptionUseCase
import com.velvaren.empikapp.ui.home.modularscreen.data.IAppStartCounterStoreManager
import com.velvaren.empikapp.ui.login.repository.AuthRepository
import com.velvaren.empikapp.ui.login.usecase.LoginUseCase
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase
import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.deviceId.IDeviceIdentifiersProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.ICheckSubscriptionsAtStartupUseCase
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.consent.ConsentUseCase
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import com.velvaren.norlenex.kidsmode.data.IKidsModePinStoreManager
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import com.velvaren.onboarding.data.IOnboardingDisplayedStoreManager
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.storyly.IStorylyInteractor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.dsl.module

val developerOptionsPanelModule = module {
    scope<DeveloperOptionsBottomSheet> {
        // The four untyped get() calls take their types from the PortalUserIdUseCase constructor
        // parameters, so reordering those parameters changes which definitions are looked up.
        scoped { PortalUserIdUseCase(get(), get(), get(), get()) }
        scoped { GetSerialIdUseCase(get<IDeviceIdentifiersProvider>()) }
        // Takes the PortalUserIdUseCase and GetSerialIdUseCase instances from this same scope;
        // every other parameter must be resolvable by Koin outside this scope, or creation fails
        // at the first request.
        scoped { InitialDataUseCase(
            get<AccountRepository>(),
            get<SubscriptionsRepository>(),
            get<PortalUserIdUseCase>(),
            get<AnalyticsHelper>(),
            get<AccountDataStoreManager>(),
            get<RemoveProductsWithExpiredSubscriptionUseCase>(),
            get<GetSerialIdUseCase>(),
            get<IStorylyInteractor>(),
            get<IAppStartCounterStoreManager>(),
            get<UserSession>()
        ) }
        scoped { ManagePinUseCase(get<IKidsModePinStoreManager>()) }
        scoped { ManageKidsModeUseCase(
            get<IKidsModeEnabledStoreManager>(),
            get<FirebaseMessagingUseCase>(),
            get<ManagePinUseCase>(),
            get<ICheckSubscriptionsAtStartupUseCase>()
        ) }
        // The Notifier is looked up by its qualifier name, so it matches only a definition
        // registered under exactly that name; an unqualified lookup would not find it.
        scoped { LoginUseCase(
            get<AuthRepository>(),
            get<Notifier>(named("RECENTLY_READ_REFRESHED_NOTIFIER")),
            get<LoginEventNotifier>(),
            get<InitialDataUseCase>(),
            get<UserDataCheckUseCase>(),
            get<ClearHttpCacheUseCase>(),
            get<ManageKidsModeUseCase>(),
            get<IOnboardingDisplayedStoreManager>(),
        ) }
        // Requesting the presenter from a sheet's scope triggers construction of LoginUseCase and
        // everything it needs here, each created at most once per scope.
        scoped { DeveloperOptionsBottomSheetPresenter(
            get<IRxAndroidTransformer>(),
            get<CompositeDisposable>(),
            get<ResourceProvider>(),
            get<DeveloperOptionsUseCase>(),
            get<LoginUseCase>(),
            get<IAndroidServicesProvider>(),
            get<IRemoteConfigProvider>(),
            get<ProductRepository>(),
            get<ConsentUseCase>(),
        ) }
    }
}
