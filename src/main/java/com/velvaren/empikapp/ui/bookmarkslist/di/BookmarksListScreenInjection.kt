/*
 * Wires the bookmarks list screen with Koin: one scope tied to BookmarksListActivity holds a
 * bookmarks interactor, a last-search-results use case and two presenters built on them. Each get
 * resolves from this scope first, then from definitions the scope can see, so anything not
 * declared here must be provided elsewhere.
 */
package com.velvaren.empikapp.ui.bookmarkslist.di

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.bookmarkslist.BookmarksListActivity
import com.velvaren.empikapp.ui.bookmarkslist.BookmarksListPresenter
import com.velvaren.empikapp.ui.bookmarkslist.search.BookmarksSearchPresenter
import com.velvaren.empikapp.ui.bookmarks.repository.BookmarksRepository
import com.velvaren.empikapp.ui.common.data.ILastBookmarkSearchResultsManager
import com.velvaren.empikapp.ui.common.usecase.LastBookmarksSearchResultsUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.product.data.IProductLibraryInformationStoreManager
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.dsl.module

val bookmarksListScreenModule = module {
    // Scoped definitions give one instance per activity scope, so both presenters share the same
    // BookmarksInteractor, and all of them are released when the scope closes.
    scope<BookmarksListActivity> {
        scoped { BookmarksInteractor(get<BookmarksRepository>(), get<IProductLibraryInformationStoreManager>()) }
        scoped { LastBookmarksSearchResultsUseCase(get<ILastBookmarkSearchResultsManager>()) }
        scoped {
            BookmarksSearchPresenter(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<BookmarksInteractor>(),
                get<LastBookmarksSearchResultsUseCase>(),
                get<ResourceProvider>(),
                get<AnalyticsHelper>()
            )
        }
        // Declaration order does not matter, because Koin builds a scoped instance lazily on its
        // first get.
        scoped {
            BookmarksListPresenter(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<BookmarksInteractor>(),
                get<AnalyticsHelper>(),
                get<LibraryRefreshUseCase>(),
                get<UserSession>()
            )
        }
    }
}
