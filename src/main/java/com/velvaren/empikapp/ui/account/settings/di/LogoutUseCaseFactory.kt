/*
 * Assembles the logout use case from fifteen collaborators resolved from the Koin scope, spanning
 * authentication, tokens, offline products, account data, analytics, notifiers, kids mode and the
 * HTTP cache. Before that, it constructs kids-mode and PIN use cases directly, which makes their
 * dependencies resolve first, so a missing kids-mode definition throws before any logout argument
 * is looked up.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.ICheckSubscriptionsAtStartupUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import com.velvaren.norlenex.kidsmode.data.IKidsModePinStoreManager
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LogoutUseCaseFactory : Function2<Scope, ParametersHolder, LogoutUseCase> {
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder
    ): LogoutUseCase {
        // Built and discarded; their dependencies are still resolved from the scope
        ManageKidsModeUseCase(
            factory.get<IKidsModeEnabledStoreManager>(),
            factory.get<FirebaseMessagingUseCase>(),
            factory.get<ManagePinUseCase>(),
            factory.get<ICheckSubscriptionsAtStartupUseCase>(),
        )
        ManagePinUseCase(factory.get<IKidsModePinStoreManager>())
        // The manageKidsModeUseCase and managePinUseCase arguments come from the scope's own
        // definitions, not from the instances constructed above; recentlyReadNotifier is looked up
        // by its name qualifier, which must match the name it was registered under.
        return LogoutUseCase(
            authRepository = factory.get(),
            recentlyReadNotifier = factory.get(named("RECENTLY_READ_REFRESHED_NOTIFIER")),
            analyticsHelper = factory.get(),
            tokenStoreManager = factory.get(),
            authInterceptor = factory.get(),
            offlineProductsManager = factory.get(),
            accountDataStoreManager = factory.get(),
            portalUserIdUseCase = factory.get(),
            miniPlayerEnabledUseCase = factory.get(),
            loginEventNotifier = factory.get(),
            userSession = factory.get(),
            manageKidsModeUseCase = factory.get(),
            managePinUseCase = factory.get(),
            clearHttpCacheUseCase = factory.get(),
            playerRemoteControlsNotifier = factory.get(),
        )
    }
}
