/*
 * Creates UserContentBlockingUseCase from the StoredAccountDataUseCase registered in the same
 * scope. AudiobookColdStartUseCase then consumes the result.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.account.blocking.usecase.UserContentBlockingUseCase
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserContentBlockingUseCaseDefinition :
    Function2<Scope, ParametersHolder, UserContentBlockingUseCase> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UserContentBlockingUseCase {
        // On first use, resolving here triggers creation of StoredAccountDataUseCase, which in
        // turn resolves AccountDataStoreManager and UserSession.
        return UserContentBlockingUseCase(
            storedAccountDataUseCase = scope.get<StoredAccountDataUseCase>()
        )
    }
}
