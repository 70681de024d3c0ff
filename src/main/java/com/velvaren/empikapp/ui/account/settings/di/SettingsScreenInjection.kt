/*
 * Declares Koin dependency-injection modules for the account settings screen: one empty module,
 * and one that wires the Compose settings view model and the connector behind it. The connector
 * factory pulls twenty-three collaborators from the container, several of them use cases
 * registered as factories in this same module, and passes them to AccountSettingsConnector.
 * Definitions are resolved lazily, so a missing binding fails only when the view model or
 * connector is first requested, not when the module loads.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.appstore.IAppStoreInteractor
import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.player.data.IGlobalAudioBookSpeedManager
import com.velvaren.empikapp.player.service.AudiobookSpeedNotifier
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.AccountSettingsConnector
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.GetReaderSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.library.data.ILibraryItemInformationSyncSetStoreManager
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.global.RecentSearchPhrasesUseCase
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.norlenex.settings.IAccountSettingsConnector
import com.velvaren.norlenex.settings.compose.AccountSettingsViewModelNew
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers nothing, so loading this module alone provides no settings bindings; those come from
 * settingsComposeModule.
 */
val settingsScreenModule = module { }

val settingsComposeModule = module {
    // Koin scopes this view model to the requesting ViewModelStoreOwner. Each of the seven get()
    // calls infers its type from the matching constructor parameter, so reordering those
    // parameters changes which binding each call looks up.
    viewModel {
        AccountSettingsViewModelNew(get(), get(), get(), get(), get(), get(), get())
    }
    // The use cases below are factories, so every resolution, including each one made inside the
    // connector factory, builds a fresh instance that shares no state with the others.
    factory { MiniPlayerEnabledUseCase(get(), get()) }
    factory { ManagePinUseCase(get()) }
    factory { FirebaseMessagingUseCase(get(), get(), get()) }
    factory { ManageKidsModeUseCase(get(), get(), get(), get()) }
    factory { GlobalRecentSearchesUseCase(get()) }
    factory { RecentSearchPhrasesUseCase(get()) }
    factory { CheckDownloadSettingsUseCase(get(), get()) }
    factory { GetPlayerSettingsUseCase(get(), get()) }
    factory { SkipButtonsSettingsUseCase(get()) }
    // Bound to the interface, so anyone requesting IAccountSettingsConnector gets a new
    // AccountSettingsConnector on each request. The explicit type arguments keep each lookup
    // independent of the constructor's parameter types.
    factory<IAccountSettingsConnector> {
        // Dependencies are resolved in this order, then passed in the constructor's order
        val transformer = get<IRxAndroidTransformer>()
        val remoteConfigProvider = get<IRemoteConfigProvider>()
        val syncSetStoreManager = get<ILibraryItemInformationSyncSetStoreManager>()
        // LogoutUseCase, GetReaderSettingsUseCase and SubscriptionsManagementUseCase have no
        // definition in this module, so another loaded module must provide them, or this get
        // throws when the connector is built.
        val logoutUseCase = get<LogoutUseCase>()
        val darkModeProvider = get<IDarkModeProvider>()
        val deviceIdStoreManager = get<IDeviceIdStoreManager>()
        val getReaderSettingsUseCase = get<GetReaderSettingsUseCase>()
        val subscriptionsManagementUseCase = get<SubscriptionsManagementUseCase>()
        val analyticsHelper = get<AnalyticsHelper>()
        val managePinUseCase = get<ManagePinUseCase>()
        val manageKidsModeUseCase = get<ManageKidsModeUseCase>()
        val miniPlayerEnabledUseCase = get<MiniPlayerEnabledUseCase>()
        val userSession = get<UserSession>()
        val globalRecentSearchesUseCase = get<GlobalRecentSearchesUseCase>()
        val androidServicesProvider = get<IAndroidServicesProvider>()
        val recentSearchPhrasesUseCase = get<RecentSearchPhrasesUseCase>()
        val playerRemoteControlsNotifier = get<PlayerRemoteControlsNotifier>()
        val checkDownloadSettingsUseCase = get<CheckDownloadSettingsUseCase>()
        val getPlayerSettingsUseCase = get<GetPlayerSettingsUseCase>()
        val skipButtonsSettingsUseCase = get<SkipButtonsSettingsUseCase>()
        val globalAudioBookSpeedManager = get<IGlobalAudioBookSpeedManager>()
        val appStoreInteractor = get<IAppStoreInteractor>()
        val audiobookSpeedNotifier = get<AudiobookSpeedNotifier>()
        // Arguments are matched by position, not by name. analyticsHelper,
        // playerRemoteControlsNotifier and userSession sit in different places here than in the
        // resolution list above, so any change to the constructor signature must be mirrored in
        // this list.
        AccountSettingsConnector(
            transformer,
            remoteConfigProvider,
            syncSetStoreManager,
            logoutUseCase,
            darkModeProvider,
            deviceIdStoreManager,
            getReaderSettingsUseCase,
            subscriptionsManagementUseCase,
            managePinUseCase,
            manageKidsModeUseCase,
            analyticsHelper,
            miniPlayerEnabledUseCase,
            playerRemoteControlsNotifier,
            userSession,
            globalRecentSearchesUseCase,
            recentSearchPhrasesUseCase,
            androidServicesProvider,
            checkDownloadSettingsUseCase,
            getPlayerSettingsUseCase,
            skipButtonsSettingsUseCase,
            globalAudioBookSpeedManager,
            appStoreInteractor,
            audiobookSpeedNotifier
        )
    }
}
