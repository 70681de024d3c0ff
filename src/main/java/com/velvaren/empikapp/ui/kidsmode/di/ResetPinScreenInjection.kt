/*
 * Koin wiring for the reset-PIN screen, with every definition declared inside the ResetPinActivity
 * scope. Scoped definitions are built lazily, once per scope instance, and shared by everything
 * resolved from that scope. So LogoutUseCase and ResetPinViewModel receive the same use-case
 * instances created here. Any type requested with get() that no loaded module provides makes Koin
 * throw when the dependent instance is first created.
 */
package com.velvaren.empikapp.ui.kidsmode.di

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.model.account.AccountDataStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.net.AuthInterceptor
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.settings.usecase.ClearHttpCacheUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.kidsmode.KidsModeManagementConnector
import com.velvaren.empikapp.ui.kidsmode.KidsModeManagementProvider
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.empikapp.ui.login.repository.AuthRepository
import com.velvaren.empikapp.data.dao.LastSearchResultsDao
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.global.RecentSearchPhrasesUseCase
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.kidsmode.IKidsModeManagementConnector
import com.velvaren.norlenex.kidsmode.IKidsModeManagementProvider
import com.velvaren.norlenex.kidsmode.ui.resetpin.ResetPinActivity
import com.velvaren.norlenex.kidsmode.ui.resetpin.ResetPinViewModel
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val resetPinScreenModule = module {
    // A new ResetPinActivity scope instance gets fresh copies of all definitions below.
    scope<ResetPinActivity> {
        // Each untyped get() is resolved by the matching constructor parameter's declared type, so
        // changing those types changes which bindings are required.
        scoped { ManageKidsModeUseCase(get(), get(), get(), get()) }
        scoped { ManagePinUseCase(get()) }
        // The explicit LastSearchResultsDao type pins which binding is resolved for the constructor
        // argument instead of leaving it to inference.
        scoped { GlobalRecentSearchesUseCase(get<LastSearchResultsDao>()) }
        scoped { RecentSearchPhrasesUseCase(get()) }
        scoped { MiniPlayerEnabledUseCase(get(), get()) }
        // Bound only under the interface type, so consumers must request
        // IKidsModeManagementConnector. A get<KidsModeManagementConnector>() finds no definition.
        scoped<IKidsModeManagementConnector> { KidsModeManagementConnector(get(), get(), get(), get(), get()) }
        scoped { FirebaseMessagingUseCase(get(), get(), get()) }
        // androidContext() throws unless the Android context was registered when Koin started.
        scoped<IKidsModeManagementProvider> { KidsModeManagementProvider(androidContext()) }
        scoped {
            // Arguments are positional and must match the constructor order. The named qualifier
            // selects one specific Notifier binding, which an unqualified get<Notifier>() would
            // not resolve.
            LogoutUseCase(
                get<AuthRepository>(),
                get<LoginEventNotifier>(),
                get<Notifier>(named("RECENTLY_READ_REFRESHED_NOTIFIER")),
                get<AnalyticsHelper>(),
                get<IOfflineProductsManager>(),
                get<AccountDataStoreManager>(),
                get<ITokenStoreManager>(),
                get<AuthInterceptor>(),
                get<PortalUserIdUseCase>(),
                get<PlayerRemoteControlsNotifier>(),
                get<MiniPlayerEnabledUseCase>(),
                get<ManageKidsModeUseCase>(),
                get<ManagePinUseCase>(),
                get<UserSession>(),
                get<ClearHttpCacheUseCase>()
            )
        }
        // Declared inside the scope, so its get() calls can reach the scoped instances above.
        viewModel { ResetPinViewModel(get(), get(), get(), get(), get()) }
    }
}
