/*
 * Fills a Koin module with the factory definitions behind the Compose account settings screen: the
 * view model, its presenter, provider and connector, and the settings, search-history, kids-mode,
 * logout and user-id use cases. Each registration pairs a type with the shared instance of a
 * definition object and no qualifier. Koin then calls that definition on every request for the
 * type, so none of these objects is cached. The object itself keeps no state, and the companion
 * instance lets one shared object be passed wherever a Module receiver function is expected.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.GetReaderSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.global.RecentSearchPhrasesUseCase
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.norlenex.settings.AccountSettingsPresenter
import com.velvaren.norlenex.settings.IAccountSettingsConnector
import com.velvaren.norlenex.settings.IAccountSettingsProvider
import com.velvaren.norlenex.settings.compose.AccountSettingsViewModelNew
import org.koin.core.module.Module

internal class SettingsComposeModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The view model is registered first, but registration order does not limit resolution.
        // Dependencies are looked up only when an instance is requested, so definitions listed
        // further down can still satisfy it.
        module.factory<AccountSettingsViewModelNew>(null, ComposeAccountSettingsViewModelNewFactory.instance)
        module.factory<MiniPlayerEnabledUseCase>(null, ComposeMiniPlayerEnabledUseCaseFactory.instance)
        module.factory<LogoutUseCase>(null, ComposeLogoutUseCaseFactory.instance)
        module.factory<GetPlayerSettingsUseCase>(null, ComposeGetPlayerSettingsUseCaseFactory.instance)
        module.factory<GetReaderSettingsUseCase>(null, ComposeGetReaderSettingsUseCaseFactory.instance)
        module.factory<PortalUserIdUseCase>(null, ComposePortalUserIdUseCaseFactory.instance)
        module.factory<AccountSettingsPresenter>(null, ComposeAccountSettingsPresenterFactory.instance)
        // Registered under the interface type, so consumers must ask for IAccountSettingsProvider
        // rather than a concrete class to reach this definition.
        module.factory<IAccountSettingsProvider>(null, ComposeIAccountSettingsProviderFactory.instance)
        module.factory<ManageKidsModeUseCase>(null, ComposeManageKidsModeUseCaseFactory.instance)
        module.factory<ManagePinUseCase>(null, ComposeManagePinUseCaseFactory.instance)
        module.factory<GlobalRecentSearchesUseCase>(null, ComposeGlobalRecentSearchesUseCaseFactory.instance)
        module.factory<RecentSearchPhrasesUseCase>(null, ComposeRecentSearchPhrasesUseCaseFactory.instance)
        module.factory<CheckDownloadSettingsUseCase>(null, ComposeCheckDownloadSettingsUseCaseFactory.instance)
        module.factory<GetPlayerSettingsUseCase>(null, ComposeSecondGetPlayerSettingsUseCaseFactory.instance)
        module.factory<SkipButtonsSettingsUseCase>(null, ComposeSkipButtonsSettingsUseCaseFactory.instance)
        // Like the provider, the connector is bound by its interface, so a request for
        // IAccountSettingsConnector gets whatever this definition builds.
        module.factory<IAccountSettingsConnector>(null, ComposeIAccountSettingsConnectorFactory.instance)
    }

    companion object {
        public val instance: Function1<Module, Unit> = SettingsComposeModuleDefinition()
    }
}
