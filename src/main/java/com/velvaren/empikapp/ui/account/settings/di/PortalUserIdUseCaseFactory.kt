/*
 * Builds the portal user ID use case from two analytics loggers, a portal user ID store and an
 * analytics data use case, all resolved from the Koin scope by type.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortalUserIdUseCaseFactory : Function2<Scope, ParametersHolder, PortalUserIdUseCase> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): PortalUserIdUseCase {
        // Named arguments keep each lookup tied to its parameter even if the constructor's order
        // changes.
        return PortalUserIdUseCase(
            firebaseAnalyticsLogger = factory.get(),
            portalUserIdStoreManager = factory.get(),
            analyticsDataUseCase = factory.get(),
            branchAnalyticsLogger = factory.get()
        )
    }
}
