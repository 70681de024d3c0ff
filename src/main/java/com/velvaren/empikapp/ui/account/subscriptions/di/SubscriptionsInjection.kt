/*
 * Registers the subscription feature's dependencies with Koin. The repository, the subscription
 * store and the invitation store are singletons shared by every resolution, while the connector
 * and the use cases are factories built anew on each request. AppDatabase,
 * WebAuthenticationTokenRepository, IOfflineProductsManager, UserSession and
 * IMySubscriptionFilterEnabledStoreManager are not declared here, so another loaded module must
 * provide them or resolution fails at runtime.
 */
package com.velvaren.empikapp.ui.account.subscriptions.di

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.empikapp.ui.account.subscriptions.PremiumManagementConnector
import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import com.velvaren.empikapp.ui.account.subscriptions.data.IProlongPremiumInvitationShownStoreManager
import com.velvaren.empikapp.ui.account.subscriptions.data.IUsersSubscriptionsStoreManager
import com.velvaren.empikapp.ui.account.subscriptions.data.SPProlongPremiumInvitationShownStoreManager
import com.velvaren.empikapp.ui.account.subscriptions.data.UsersSubscriptionsStoreManager
import com.velvaren.empikapp.ui.account.subscriptions.usecase.GetProlongPremiumInvitationDataUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.RemoveProductsWithExpiredSubscriptionUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.category.IMySubscriptionFilterEnabledStoreManager
import com.velvaren.empikapp.ui.common.repository.WebAuthenticationTokenRepository
import com.velvaren.empikapp.ui.common.usecase.ManageMySubscriptionEnabledUseCase
import com.velvaren.empikapp.ui.common.usecase.WebAuthenticationTokenUseCase
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.subscription.IPremiumManagementConnector
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val subscriptionsModule: Module = module {
    // The DAO is taken from the shared AppDatabase, and Koin resolves the other two constructor
    // arguments by their parameter types.
    single { SubscriptionsRepository(get(), get<AppDatabase>().getSubscriptionsDao(), get()) }
    // One instance per container, so RemoveProductsWithExpiredSubscriptionUseCase reads the same
    // list that any other holder of this interface sets.
    single<IUsersSubscriptionsStoreManager> { UsersSubscriptionsStoreManager() }
    // A new PremiumManagementConnector is created for each injection of
    // IPremiumManagementConnector.
    factory<IPremiumManagementConnector> { PremiumManagementConnector(get()) }
    // androidContext() resolves only if Koin was started with an Android context.
    single<IProlongPremiumInvitationShownStoreManager> { SPProlongPremiumInvitationShownStoreManager(androidContext()) }
    factory { GetProlongPremiumInvitationDataUseCase(get(), get(), get()) }
    // The explicit type argument makes get resolve the concrete SubscriptionsRepository singleton
    // registered above.
    factory { GetUserSubscriptionsUseCase(repository = get<SubscriptionsRepository>()) }
    factory { WebAuthenticationTokenUseCase(repository = get<WebAuthenticationTokenRepository>()) }
    factory {
        RemoveProductsWithExpiredSubscriptionUseCase(
            subscriptionsStoreManager = get<IUsersSubscriptionsStoreManager>(),
            offlineProductsManager = get<IOfflineProductsManager>()
        )
    }
    factory {
        // A new use case is built on each request, but its repository is the shared singleton, so
        // state kept there outlives each instance.
        SubscriptionsManagementUseCase(
            getUserSubscriptionsUseCase = get<GetUserSubscriptionsUseCase>(),
            removeProductsWithExpiredSubscriptionUseCase = get<RemoveProductsWithExpiredSubscriptionUseCase>(),
            subscriptionsRepository = get<SubscriptionsRepository>(),
            userSession = get<UserSession>()
        )
    }
    factory {
        // The filter store comes from another module, and each request builds a new use case
        // around it.
        ManageMySubscriptionEnabledUseCase(
            mySubscriptionFilterEnabledStoreManager = get<IMySubscriptionFilterEnabledStoreManager>()
        )
    }
}
