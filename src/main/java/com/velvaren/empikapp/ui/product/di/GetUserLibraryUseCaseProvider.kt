/*
 * Creates a GetUserLibraryUseCase from eight scope lookups: the library repository, offline
 * products, library information, bookmarks, quotes, wish-item covers, the user session and app
 * status. Koin resolves them in the order written and throws at the first type that has no
 * definition, so no use case is built in that case.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.bookmarks.data.IBookmarkManager
import com.velvaren.empikapp.ui.library.repository.LibraryRepository
import com.velvaren.empikapp.ui.library.usecase.GetUserLibraryUseCase
import com.velvaren.empikapp.ui.product.data.IProductLibraryInformationStoreManager
import com.velvaren.empikapp.ui.quotes.IUserQuotesManager
import com.velvaren.empikapp.ui.search.data.IWishItemCoverStoreManager
import com.velvaren.empikapp.util.IAppStatusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserLibraryUseCaseProvider :
    Function2<Scope, ParametersHolder, GetUserLibraryUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserLibraryUseCase {
        // Some parameter names differ from the type they receive; for example,
        // offlineProductsStore takes an IOfflineProductsStoreManager. Renaming either side must
        // keep the named arguments in step with the constructor.
        return GetUserLibraryUseCase(
            libraryRepository = scope.get<LibraryRepository>(),
            offlineProductsStore = scope.get<IOfflineProductsStoreManager>(),
            productLibraryInformationStore = scope.get<IProductLibraryInformationStoreManager>(),
            bookmarkManager = scope.get<IBookmarkManager>(),
            quotesManager = scope.get<IUserQuotesManager>(),
            wishItemCoverStoreManager = scope.get<IWishItemCoverStoreManager>(),
            userSession = scope.get<UserSession>(),
            appStatusProvider = scope.get<IAppStatusProvider>()
        )
    }
}
