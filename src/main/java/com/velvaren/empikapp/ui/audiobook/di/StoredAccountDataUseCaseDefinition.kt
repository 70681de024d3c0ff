/*
 * Builds StoredAccountDataUseCase from the AccountDataStoreManager and the UserSession resolved in
 * the scope. UserContentBlockingUseCaseDefinition depends on this scoped instance.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.model.account.AccountDataStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoredAccountDataUseCaseDefinition :
    Function2<Scope, ParametersHolder, StoredAccountDataUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StoredAccountDataUseCase {
        // The use case is built once per screen scope, so the UserSession passed here is the one
        // resolved when the use case is first requested.
        return StoredAccountDataUseCase(
            scope.get<AccountDataStoreManager>(),
            scope.get<UserSession>()
        )
    }
}
