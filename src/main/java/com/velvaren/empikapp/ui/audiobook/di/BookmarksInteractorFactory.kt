/*
 * Creates the bookmarks interactor from the bookmarks repository and the product library
 * information store manager, both looked up in the Koin scope passed to invoke.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BookmarksInteractorFactory : Function2<Scope, ParametersHolder, BookmarksInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): BookmarksInteractor =
        BookmarksInteractor(
            bookmarksRepository = scope.get(),
            productLibraryInformationStoreManager = scope.get(),
        )
}
