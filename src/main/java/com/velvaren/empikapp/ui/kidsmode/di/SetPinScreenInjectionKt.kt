/*
 * Registers the objects the set-PIN screen needs in a Koin scope tied to SetPinActivity: PIN and
 * kids-mode use cases, a kids-mode management provider and connector, and the screen's view model.
 * Each definition is scoped, so one instance is shared while that activity's scope lives. Each
 * get() resolves a constructor argument by type. LogoutUseCase takes the kids-mode, PIN and
 * mini-player use cases registered here, and the connector in turn takes LogoutUseCase.
 */
package com.velvaren.empikapp.ui.kidsmode.di

import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.kidsmode.KidsModeManagementConnector
import com.velvaren.empikapp.ui.kidsmode.KidsModeManagementProvider
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.global.RecentSearchPhrasesUseCase
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.kidsmode.IKidsModeManagementConnector
import com.velvaren.norlenex.kidsmode.IKidsModeManagementProvider
import com.velvaren.norlenex.kidsmode.ui.setpin.SetPinActivity
import com.velvaren.norlenex.kidsmode.ui.setpin.SetPinViewModel
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val setPinScreenModule = module {
    // These definitions resolve only through a SetPinActivity scope; a lookup from the root scope
    // finds none of them.
    scope<SetPinActivity> {
        scoped { ManagePinUseCase(get()) }
        scoped { FirebaseMessagingUseCase(get(), get(), get()) }
        scoped { ManageKidsModeUseCase(get(), get(), get(), get()) }
        // Bound to the interface type, so consumers must ask for IKidsModeManagementProvider;
        // androidContext() requires Koin to have been started with an Android context.
        scoped<IKidsModeManagementProvider> { KidsModeManagementProvider(androidContext()) }

        scoped { MiniPlayerEnabledUseCase(get(), get()) }
        scoped {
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
                manageKidsModeUseCase = get(),
                managePinUseCase = get(),
                clearHttpCacheUseCase = get()
            )
        }
        scoped { GlobalRecentSearchesUseCase(get()) }
        scoped { RecentSearchPhrasesUseCase(get()) }
        // Bound to the interface, so get() must request IKidsModeManagementConnector rather than
        // the concrete class.
        scoped<IKidsModeManagementConnector> {
            KidsModeManagementConnector(
                logoutUseCase = get(),
                playerRemoteControlsNotifier = get(),
                miniPlayerEnabledUseCase = get(),
                globalRecentSearchesUseCase = get(),
                recentSearchPhrasesUseCase = get(),
            )
        }

        // Built through Koin's ViewModel support, so it is kept in the activity's ViewModel store
        // instead of being recreated on each lookup.
        viewModel {
            SetPinViewModel(get(), get(), get(), get(), get())
        }
    }
}
