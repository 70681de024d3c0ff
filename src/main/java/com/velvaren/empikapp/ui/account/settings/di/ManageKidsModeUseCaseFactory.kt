/*
 * Builds the kids-mode use case for Koin; its four arguments are resolved positionally, each type
 * inferred from the matching constructor parameter.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManageKidsModeUseCaseFactory : Function2<Scope, ParametersHolder, ManageKidsModeUseCase> {
    /**
     * Going by the logout factory's call, these resolve to the enabled-state store, Firebase
     * messaging, PIN use case and startup subscription check, in that order.
     */
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder
    ): ManageKidsModeUseCase = ManageKidsModeUseCase(
        factory.get(),
        factory.get(),
        factory.get(),
        factory.get(),
    )
}
