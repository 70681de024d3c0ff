/*
 * Creates the reader settings use case, whose only dependency is the reader settings store taken
 * from the Koin scope.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.ui.account.settings.usecase.GetReaderSettingsUseCase
import com.melsavia.empikebookreader.data.IReaderSettingsStoreManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetReaderSettingsUseCaseFactory : Function2<Scope, ParametersHolder, GetReaderSettingsUseCase> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): GetReaderSettingsUseCase {
        // The store interface belongs to the ebook reader data package, so a definition for it
        // must be resolvable from this scope.
        return GetReaderSettingsUseCase(
            readerSettingsStoreManager = factory.get<IReaderSettingsStoreManager>(),
        )
    }
}
