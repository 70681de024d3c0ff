/*
 * Holds Koin definitions for the account settings screens, written as functions of a Scope and its
 * parameters. Three objects here build their types by resolving each constructor argument from the
 * scope by type. The rest of the file only names these and other factory objects, either as
 * Definition values or as Compose-prefixed holders. The same factory object often sits behind both
 * a Definition and a holder, so both module sets build that type the same way.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.ui.account.settings.AccountSettingsConnector
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.GetReaderSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.global.RecentSearchPhrasesUseCase
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.norlenex.settings.AccountSettingsPresenter
import com.velvaren.norlenex.settings.IAccountSettingsConnector
import com.velvaren.norlenex.settings.IAccountSettingsProvider
import com.velvaren.norlenex.settings.compose.AccountSettingsViewModelNew
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions named by SettingsScreenModule and SettingsComposeModuleDefinition; each reuses the
// factory of this package that builds the same type.

internal typealias SettingsDefinition<T> = Function2<Scope, ParametersHolder, T>

/**
 * Makes 23 get() calls, one per connector constructor parameter in order. Koin infers each type
 * from its parameter, so adding or removing a constructor parameter needs a matching get() here.
 * Each invocation builds a new connector.
 */
internal object AccountSettingsConnectorFactory : SettingsDefinition<IAccountSettingsConnector> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): IAccountSettingsConnector =
        AccountSettingsConnector(
            factory.get(), factory.get(), factory.get(), factory.get(), factory.get(), factory.get(),
            factory.get(), factory.get(), factory.get(), factory.get(), factory.get(), factory.get(),
            factory.get(), factory.get(), factory.get(), factory.get(), factory.get(), factory.get(),
            factory.get(), factory.get(), factory.get(), factory.get(), factory.get()
        )
}

/**
 * Seven arguments, each resolved from the scope by its parameter type.
 */
internal object AccountSettingsViewModelNewFactory : SettingsDefinition<AccountSettingsViewModelNew> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): AccountSettingsViewModelNew =
        AccountSettingsViewModelNew(
            factory.get(), factory.get(), factory.get(), factory.get(), factory.get(), factory.get(), factory.get()
        )
}

/**
 * Three arguments resolved by type. This is the file's only FirebaseMessagingUseCase definition,
 * and it has no Compose holder.
 */
internal object FirebaseMessagingUseCaseFactory : SettingsDefinition<FirebaseMessagingUseCase> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): FirebaseMessagingUseCase =
        FirebaseMessagingUseCase(factory.get(), factory.get(), factory.get())
}

/**
 * Each Definition value names a factory object, either directly or through a Screen-prefixed
 * holder's instance; nothing is built until Koin invokes it.
 */
internal val LogoutUseCaseDefinition: SettingsDefinition<LogoutUseCase> = LogoutUseCaseFactory
internal val GetReaderSettingsUseCaseDefinition: SettingsDefinition<GetReaderSettingsUseCase> = GetReaderSettingsUseCaseFactory
internal val PortalUserIdUseCaseDefinition: SettingsDefinition<PortalUserIdUseCase> = PortalUserIdUseCaseFactory
internal val AccountSettingsPresenterDefinition: SettingsDefinition<AccountSettingsPresenter> = AccountSettingsPresenterFactory
internal val IAccountSettingsProviderDefinition: SettingsDefinition<IAccountSettingsProvider> = AccountSettingsProviderFactory
internal val FirebaseMessagingUseCaseDefinition: SettingsDefinition<FirebaseMessagingUseCase> = FirebaseMessagingUseCaseFactory
/**
 * ManagePinUseCase comes from the Screen holder both here and in ComposeManagePinUseCaseFactory,
 * so both paths build it alike.
 */
internal val ManagePinUseCaseDefinition: SettingsDefinition<ManagePinUseCase> = ScreenManagePinUseCaseFactory.instance
internal val GlobalRecentSearchesUseCaseDefinition: SettingsDefinition<GlobalRecentSearchesUseCase> =
    ScreenGlobalRecentSearchesUseCaseFactory.instance
internal val RecentSearchPhrasesUseCaseDefinition: SettingsDefinition<RecentSearchPhrasesUseCase> =
    ScreenRecentSearchPhrasesUseCaseFactory.instance
/**
 * GetPlayerSettingsUseCase has two routes. This value and
 * ComposeSecondGetPlayerSettingsUseCaseFactory use the Screen holder, while
 * ComposeGetPlayerSettingsUseCaseFactory uses GetPlayerSettingsUseCaseFactory.
 */
internal val GetPlayerSettingsUseCaseDefinition2: SettingsDefinition<GetPlayerSettingsUseCase> =
    ScreenGetPlayerSettingsUseCaseFactory.instance
/**
 * AccountSettingsConnectorFactory builds the connector both through this value and through
 * ComposeIAccountSettingsConnectorFactory.
 */
internal val IAccountSettingsConnectorDefinition: SettingsDefinition<IAccountSettingsConnector> = AccountSettingsConnectorFactory

/**
 * Each Compose holder exposes one instance property, the same shape as the Screen holders that
 * some of them forward to.
 */
internal object ComposeAccountSettingsViewModelNewFactory {
    val instance: SettingsDefinition<AccountSettingsViewModelNew> = AccountSettingsViewModelNewFactory
}
/**
 * Forwards to a Screen holder rather than to a factory object.
 */
internal object ComposeMiniPlayerEnabledUseCaseFactory {
    val instance: SettingsDefinition<MiniPlayerEnabledUseCase> = ScreenMiniPlayerEnabledUseCaseFactory.instance
}
internal object ComposeLogoutUseCaseFactory {
    val instance: SettingsDefinition<LogoutUseCase> = LogoutUseCaseFactory
}
internal object ComposeGetPlayerSettingsUseCaseFactory {
    val instance: SettingsDefinition<GetPlayerSettingsUseCase> = GetPlayerSettingsUseCaseFactory
}
internal object ComposeGetReaderSettingsUseCaseFactory {
    val instance: SettingsDefinition<GetReaderSettingsUseCase> = GetReaderSettingsUseCaseFactory
}
internal object ComposePortalUserIdUseCaseFactory {
    val instance: SettingsDefinition<PortalUserIdUseCase> = PortalUserIdUseCaseFactory
}
internal object ComposeAccountSettingsPresenterFactory {
    val instance: SettingsDefinition<AccountSettingsPresenter> = AccountSettingsPresenterFactory
}
internal object ComposeIAccountSettingsProviderFactory {
    val instance: SettingsDefinition<IAccountSettingsProvider> = AccountSettingsProviderFactory
}
internal object ComposeManageKidsModeUseCaseFactory {
    val instance: SettingsDefinition<ManageKidsModeUseCase> = ManageKidsModeUseCaseFactory
}
internal object ComposeManagePinUseCaseFactory {
    val instance: SettingsDefinition<ManagePinUseCase> = ScreenManagePinUseCaseFactory.instance
}
internal object ComposeGlobalRecentSearchesUseCaseFactory {
    val instance: SettingsDefinition<GlobalRecentSearchesUseCase> = ScreenGlobalRecentSearchesUseCaseFactory.instance
}
internal object ComposeRecentSearchPhrasesUseCaseFactory {
    val instance: SettingsDefinition<RecentSearchPhrasesUseCase> = ScreenRecentSearchPhrasesUseCaseFactory.instance
}
internal object ComposeCheckDownloadSettingsUseCaseFactory {
    val instance: SettingsDefinition<CheckDownloadSettingsUseCase> = ScreenCheckDownloadSettingsUseCaseFactory.instance
}
/**
 * A second GetPlayerSettingsUseCase holder, built through the Screen holder like
 * GetPlayerSettingsUseCaseDefinition2.
 */
internal object ComposeSecondGetPlayerSettingsUseCaseFactory {
    val instance: SettingsDefinition<GetPlayerSettingsUseCase> = ScreenGetPlayerSettingsUseCaseFactory.instance
}
internal object ComposeSkipButtonsSettingsUseCaseFactory {
    val instance: SettingsDefinition<SkipButtonsSettingsUseCase> = ScreenSkipButtonsSettingsUseCaseFactory.instance
}
internal object ComposeIAccountSettingsConnectorFactory {
    val instance: SettingsDefinition<IAccountSettingsConnector> = AccountSettingsConnectorFactory
}
