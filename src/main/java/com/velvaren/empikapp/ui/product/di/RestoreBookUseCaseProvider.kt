/*
 * Creates a RestoreBookUseCase from the library repository, the offline products store and
 * RecentlyReadBooksUseCase, all resolved from the Koin scope by type.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.ui.library.repository.LibraryRepository
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.ui.product.usecase.RestoreBookUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RestoreBookUseCaseProvider :
    Function2<Scope, ParametersHolder, RestoreBookUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RestoreBookUseCase {
        // When this provider backs the RestoreBookUseCase definition, a missing definition for any
        // of these three also makes ProductDetailsPresenterProvider throw.
        return RestoreBookUseCase(
            libraryRepository = scope.get<LibraryRepository>(),
            offlineProductsStoreManager = scope.get<IOfflineProductsStoreManager>(),
            recentlyReadBooksUseCase = scope.get<RecentlyReadBooksUseCase>()
        )
    }
}
