/*
 * Registers the Koin dependencies for the landing page screen. All definitions sit in a scope
 * bound to LandingPageActivity. Each scoped use case is created on its first request in that scope
 * and then reused there, including as a constructor argument of the view model. The view model
 * takes a product model from the caller and resolves its other arguments by type through get().
 */
package com.velvaren.empikapp.ui.landingpage.di

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.empikapp.ui.account.main.usecase.GetAllAccountDataUseCase
import com.velvaren.empikapp.ui.account.main.usecase.GetSerialIdUseCase
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import com.velvaren.empikapp.ui.account.subscriptions.data.IUsersSubscriptionsStoreManager
import com.velvaren.empikapp.ui.account.subscriptions.usecase.GetSubscriptionListUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.RemoveProductsWithExpiredSubscriptionUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.common.usecase.LandingPageSubscriptionsUseCase
import com.velvaren.empikapp.ui.home.modularscreen.usecase.B2BSubscriptionInteractor
import com.velvaren.empikapp.ui.landingpage.LandingPageActivity
import com.velvaren.empikapp.ui.landingpage.LandingPageViewModel
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewItemMapper
import com.velvaren.empikapp.ui.landingpage.usecase.SendInfoEmailUseCase
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.login.usecase.LoginStateUseCase
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase
import com.velvaren.empikapp.ui.product.subscriptionlistpanel.GetUserSubscriptionsDataUseCase
import com.velvaren.empikapp.deviceId.IPortalUserIdStoreManager
import com.velvaren.empikapp.util.deviceId.IDeviceIdentifiersProvider
import com.velvaren.norlenex.analytics.FirebaseAnalyticsLogger
import com.velvaren.norlenex.branchanalytics.IBranchAnalyticsLogger
import com.velvaren.remoteconfig.IRemoteConfigProvider

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val landingPageModule = module {
    // Definitions here can be resolved only through a LandingPageActivity scope, and lookups not
    // matched in this scope fall back to Koin's root definitions.
    scope<LandingPageActivity> {
        scoped {
            // the repository is resolved before the management use case
            val repository = get<SubscriptionsRepository>()
            val subscriptionsManagementUseCase = get<SubscriptionsManagementUseCase>()
            // The constructor takes the management use case first and the repository second,
            // whatever order they were resolved in above.
            GetSubscriptionListUseCase(subscriptionsManagementUseCase, repository)
        }
        scoped {
            B2BSubscriptionInteractor(
                get(),
                get(),
                get()
            )
        }
        scoped { StoredAccountDataUseCase(get(), get()) }
        scoped {
            InitialDataUseCase(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        // Callers must pass a LandingPageProductModel as the first definition parameter, for
        // example through parametersOf. The destructuring reads it by position, and the five get()
        // calls resolve the remaining constructor arguments by type.
        viewModel { (product: LandingPageProductModel) ->
            LandingPageViewModel(
                product,
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        // The explicit type argument pins the third dependency to IRemoteConfigProvider rather
        // than leaving it to inference from the constructor.
        scoped { LandingPageSubscriptionsUseCase(get(), get(), get<IRemoteConfigProvider>()) }
        scoped {
            // The logger and store manager types are named explicitly, while the third argument is
            // inferred from PortalUserIdUseCase's parameter type.
            PortalUserIdUseCase(
                get<FirebaseAnalyticsLogger>(),
                get<IPortalUserIdStoreManager>(), get(), get<IBranchAnalyticsLogger>()
            )
        }
        scoped { LoginStateUseCase() }
        scoped {
            GetAllAccountDataUseCase(
                get(),
                get(),
                get()
            )
        }
        // Both dependencies are requested by interface type, so whichever implementation is bound
        // to each interface is injected.
        scoped { RemoveProductsWithExpiredSubscriptionUseCase(get<IUsersSubscriptionsStoreManager>(), get<IOfflineProductsManager>()) }
        scoped { SendInfoEmailUseCase(get()) }
        scoped { LandingPageViewItemMapper() }
        scoped { GetSerialIdUseCase(get<IDeviceIdentifiersProvider>()) }
        scoped { GetUserSubscriptionsDataUseCase(get()) }
    }
}
