/*
 * Defines a Koin module whose definitions exist only inside a QuotesListActivity scope. Each open
 * scope holds one instance of the search-results use case, the quotes interactor and both
 * presenters, and drops them when the scope closes. The two presenters share that scope's
 * QuotesInteractor. Their other dependencies resolve from definitions outside this scope.
 */
package com.velvaren.empikapp.ui.quoteslist.di

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.common.data.ILastQuoteSearchResultsManager
import com.velvaren.empikapp.ui.common.usecase.LastQuoteSearchResultsUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.quotes.IUserQuotesManager
import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import com.velvaren.empikapp.ui.quoteslist.QuotesListActivity
import com.velvaren.empikapp.ui.quoteslist.QuotesListPresenter
import com.velvaren.empikapp.ui.quoteslist.UsersQuotesSearchPresenter
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.module.Module
import org.koin.dsl.module

val quotesListScreenModule: Module = module {
    scope<QuotesListActivity> {
        scoped { LastQuoteSearchResultsUseCase(get<ILastQuoteSearchResultsManager>()) }
        scoped {
            UsersQuotesSearchPresenter(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<QuotesInteractor>(),
                get<LastQuoteSearchResultsUseCase>(),
                get<AnalyticsHelper>()
            )
        }
        // This definition comes after the presenter that needs it. That still works because Koin
        // resolves get() when an instance is first requested, not in the order definitions are
        // declared.
        scoped {
            QuotesInteractor(
                get<IUserQuotesManager>(),
                get<LibraryRefreshUseCase>()
            )
        }
        // Unlike the search presenter, this one also takes LibraryRefreshUseCase directly, besides
        // the copy held inside QuotesInteractor.
        scoped {
            QuotesListPresenter(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<QuotesInteractor>(),
                get<AnalyticsHelper>(),
                get<LibraryRefreshUseCase>()
            )
        }
    }
}
