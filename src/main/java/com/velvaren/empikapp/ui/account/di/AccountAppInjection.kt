/*
 * Declares the Koin module of app-wide account dependencies, with most constructor arguments
 * resolved by type through get(). Most repositories and store managers are single, so one
 * instance, created on first request, is shared app-wide. Use cases, credential store managers and
 * a few wrappers are factory and built anew on each request. Changing a constructor here means
 * matching its number of get() calls.
 */
package com.velvaren.empikapp.ui.account.di

import com.velvaren.empikapp.credentialstore.CredentialStoreManagerFactory
import com.velvaren.empikapp.credentialstore.internal.NoOpCredentialStoreManager
import com.velvaren.empikapp.credentialstore.internal.smartlock.SmartLockCredentialStoreManager
import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.data.MultiValueSharedPreferences
import com.velvaren.empikapp.model.account.AccountDataStoreManager
import com.velvaren.empikapp.ui.account.callbacks.AccountSettingsProvider
import com.velvaren.empikapp.ui.account.deleteaccount.usecase.DeleteAccountUseCase
import com.velvaren.empikapp.ui.account.main.data.IMemberGetMemberStoreManager
import com.velvaren.empikapp.ui.account.main.data.MemgerGetMemberStoreManager
import com.velvaren.empikapp.ui.account.main.repository.AccountRepository
import com.velvaren.empikapp.ui.account.main.usecase.GetMemberGetMemberUseCase
import com.velvaren.empikapp.ui.account.main.usecase.GetSerialIdUseCase
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import com.velvaren.empikapp.ui.account.settings.data.DBDownloadSettingsManager
import com.velvaren.empikapp.ui.account.settings.data.DBSkipAudiobookStoreManager
import com.velvaren.empikapp.ui.account.settings.data.DBSkipSilenceStoreManager
import com.velvaren.empikapp.ui.account.settings.data.DarkModeProvider
import com.velvaren.empikapp.ui.account.settings.data.DarkModeSelectedOptionManager
import com.velvaren.empikapp.ui.account.settings.data.DownloadSettingsRepository
import com.velvaren.empikapp.ui.account.settings.data.IDarkModeSelectedOptionManager
import com.velvaren.empikapp.ui.account.settings.data.IDownloadSettingsDatabaseManager
import com.velvaren.empikapp.ui.account.settings.data.IPlayerSettingsStoreManager
import com.velvaren.empikapp.ui.account.settings.data.ISkipAudiobookStoreManager
import com.velvaren.empikapp.ui.account.settings.data.ISkipSilenceStoreManager
import com.velvaren.empikapp.ui.account.settings.data.IUsernameStoreManager
import com.velvaren.empikapp.ui.account.settings.data.PlayerSettingsStoreManager
import com.velvaren.empikapp.ui.account.settings.data.UsernameStoreManager
import com.velvaren.empikapp.ui.account.settings.data.developeroptions.DeveloperOptionsStoreManager
import com.velvaren.empikapp.ui.account.settings.data.developeroptions.IDeveloperOptionsStoreManager
import com.velvaren.empikapp.ui.account.settings.developeroptions.usecase.DeveloperOptionsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.ClearHttpCacheUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.GetReaderSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.UserDataCheckUseCase
import com.velvaren.empikapp.ui.login.repository.AuthRepository
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.settings.IAccountSettingsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The account area's app-wide pieces: sign-in repositories, the account store, the player, reader,
 * download and dark mode settings, and the use cases other areas share.
 */
val accountAppModule = module {
    // Singles are created lazily on first request unless marked otherwise, so these four
    // dependencies need only exist by then.
    single { AuthRepository(get(), get(), get(), get()) }
    single { RegisterRepository(get(), get(), get(), get()) }
    single { AccountRepository(get()) }
    single { AccountDataStoreManager(get()) }
    // Registered under the interface only, so consumers must ask for IMemberGetMemberStoreManager,
    // not the concrete class.
    single<IMemberGetMemberStoreManager> { MemgerGetMemberStoreManager(get()) }
    // androidContext() is the application context given when Koin starts, so this store is not
    // tied to any activity.
    single<IUsernameStoreManager> { UsernameStoreManager(androidContext()) }
    // Use cases from here on are factories, so each request gets a new object wired to the shared
    // singles.
    factory { UserDataCheckUseCase(get()) }
    factory { StoredAccountDataUseCase(get(), get()) }
    factory { GetSerialIdUseCase(get()) }
    factory { GetMemberGetMemberUseCase(get(), get(), get()) }
    factory { DeleteAccountUseCase(get()) }
    factory { ClearHttpCacheUseCase(get()) }
    factory {
        // Built per request. recentlyReadNotifier is the only argument looked up by name, so it
        // takes the definition registered under that qualifier rather than an unnamed one of its
        // type.
        LogoutUseCase(
            authRepository = get(),
            loginEventNotifier = get(),
            recentlyReadNotifier = get(named("RECENTLY_READ_REFRESHED_NOTIFIER")),
            analyticsHelper = get(),
            offlineProductsManager = get(),
            accountDataStoreManager = get(),
            tokenStoreManager = get(),
            authInterceptor = get(),
            portalUserIdUseCase = get(),
            playerRemoteControlsNotifier = get(),
            miniPlayerEnabledUseCase = get(),
            manageKidsModeUseCase = get(),
            managePinUseCase = get(),
            userSession = get(),
            clearHttpCacheUseCase = get(),
        )
    }

    // A factory, like the two credential store managers below, so each request gets a new object.
    factory { CredentialStoreManagerFactory(androidContext(), get()) }
    factory { SmartLockCredentialStoreManager() }
    factory { NoOpCredentialStoreManager() }

    single<IDarkModeSelectedOptionManager> { DarkModeSelectedOptionManager(androidContext()) }
    // Receives the application context plus two dependencies resolved by type.
    single<IDarkModeProvider> { DarkModeProvider(androidContext(), get(), get()) }
    // These three managers each take the AppDatabase definition, named explicitly in
    // get<AppDatabase>(), plus one more dependency by type.
    single<ISkipSilenceStoreManager> { DBSkipSilenceStoreManager(get<AppDatabase>(), get()) }
    single<ISkipAudiobookStoreManager> { DBSkipAudiobookStoreManager(get<AppDatabase>(), get()) }
    single<IDownloadSettingsDatabaseManager> { DBDownloadSettingsManager(get<AppDatabase>(), get()) }
    single<IPlayerSettingsStoreManager> {
        // Player settings live in their own preferences file named PLAYER_SETTINGS; renaming it
        // would make settings saved earlier unreachable.
        PlayerSettingsStoreManager(MultiValueSharedPreferences(androidContext(), "PLAYER_SETTINGS"), get())
    }
    // A factory, unlike the single database-backed managers above.
    factory { DownloadSettingsRepository(get(), get()) }
    factory { GetPlayerSettingsUseCase(get(), get()) }
    factory { GetReaderSettingsUseCase(get()) }
    factory { SkipButtonsSettingsUseCase(get()) }
    // A factory, so a new provider holding the application context is made each time
    // IAccountSettingsProvider is requested.
    factory<IAccountSettingsProvider> { AccountSettingsProvider(androidContext()) }
    // One shared store for developer options, while the use case wrapping it is rebuilt per
    // request.
    single<IDeveloperOptionsStoreManager> { DeveloperOptionsStoreManager(get()) }
    factory { DeveloperOptionsUseCase(get()) }
}
