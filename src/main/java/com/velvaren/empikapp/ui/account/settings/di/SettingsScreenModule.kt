/*
 * Registers the account settings screen's dependencies on a Koin module, all inside the
 * AccountSettingsActivity scope. Each object is created lazily on first request and then shared by
 * everything resolved within one scope instance until that scope closes. Each binding hands
 * construction to a definition object such as ManageKidsModeUseCaseDefinition, which pulls its own
 * dependencies from the same scope when invoked. Because resolution happens at get time, the order
 * of the scoped calls does not decide which dependency is built first.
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
import com.velvaren.norlenex.settings.AccountSettingsActivity
import com.velvaren.norlenex.settings.AccountSettingsPresenter
import com.velvaren.norlenex.settings.IAccountSettingsConnector
import com.velvaren.norlenex.settings.IAccountSettingsProvider
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import com.velvaren.empikapp.player.di.GetPlayerSettingsUseCaseDefinition
import com.velvaren.empikapp.player.di.SkipButtonsSettingsUseCaseDefinition
import com.velvaren.empikapp.ui.audiobook.di.CheckDownloadSettingsUseCaseDefinition
import com.velvaren.empikapp.ui.audiobook.di.MiniPlayerEnabledUseCaseDefinition
import org.koin.core.module.Module

internal object SettingsScreenModule :
    Function1<Module, Unit> {
    /**
     * This only adds definitions to the module passed in, so it must run while that module is
     * being declared and before the module is loaded.
     */
    override fun invoke(module: Module) {
        module.scope<AccountSettingsActivity> {
            scoped<MiniPlayerEnabledUseCase>(definition = MiniPlayerEnabledUseCaseDefinition)
            scoped<LogoutUseCase>(definition = LogoutUseCaseDefinition)
            scoped<GetPlayerSettingsUseCase>(definition = GetPlayerSettingsUseCaseDefinition)
            scoped<GetReaderSettingsUseCase>(definition = GetReaderSettingsUseCaseDefinition)
            scoped<PortalUserIdUseCase>(definition = PortalUserIdUseCaseDefinition)
            scoped<AccountSettingsPresenter>(definition = AccountSettingsPresenterDefinition)
            // Bound under the interface type, so consumers must request IAccountSettingsProvider;
            // a request for any other type finds no definition from this line.
            scoped<IAccountSettingsProvider>(definition = IAccountSettingsProviderDefinition)
            scoped<FirebaseMessagingUseCase>(definition = FirebaseMessagingUseCaseDefinition)
            // Its definition resolves ManagePinUseCase and FirebaseMessagingUseCase from this
            // scope, so it receives the same scoped instances registered on the neighbouring lines
            // that other objects of this screen get.
            scoped<ManageKidsModeUseCase>(definition = ManageKidsModeUseCaseDefinition)
            scoped<ManagePinUseCase>(definition = ManagePinUseCaseDefinition)
            scoped<GlobalRecentSearchesUseCase>(definition = GlobalRecentSearchesUseCaseDefinition)
            scoped<RecentSearchPhrasesUseCase>(definition = RecentSearchPhrasesUseCaseDefinition)
            scoped<CheckDownloadSettingsUseCase>(definition = CheckDownloadSettingsUseCaseDefinition)
            scoped<GetPlayerSettingsUseCase>(definition = GetPlayerSettingsUseCaseDefinition2)
            scoped<SkipButtonsSettingsUseCase>(definition = SkipButtonsSettingsUseCaseDefinition)
            scoped<IAccountSettingsConnector>(definition = IAccountSettingsConnectorDefinition)
        }
    }
}
