/*
 * Koin module wiring the two search screens: each view type gets its own scope holding use cases
 * and a presenter, created on first request and shared within that scope. Presenters get their use
 * cases through get() calls resolved by parameter type.
 */
package com.velvaren.empikapp.ui.search.view.di

import com.velvaren.empikapp.ui.search.presenter.EbookSearchPresenter
import com.velvaren.empikapp.ui.search.presenter.GlobalSearchPresenter
import com.velvaren.empikapp.ui.search.usecase.ebook.ReaderRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.ebook.ReaderSearchResultsUseCase
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.global.GlobalSearchHintsUseCase
import com.velvaren.empikapp.ui.search.usecase.global.GlobalSearchResultsUseCase
import com.velvaren.empikapp.ui.search.usecase.global.RecentSearchPhrasesUseCase
import com.velvaren.empikapp.ui.search.view.EbookSearchView
import com.velvaren.empikapp.ui.search.view.GlobalSearchView
import org.koin.dsl.module

val searchViewsModule = module {
    // Each scope instance created for an ebook search view gets its own use cases and presenter.
    scope<EbookSearchView> {
        scoped { ReaderSearchResultsUseCase() }
        scoped { ReaderRecentSearchesUseCase(get()) }
        // Two arguments can match this scope's use cases; the third must come from another loaded
        // module.
        scoped { EbookSearchPresenter(get(), get(), get()) }
    }
    scope<GlobalSearchView> {
        // These use cases' dependencies are not declared here, so they must come from other loaded
        // modules.
        scoped { GlobalSearchResultsUseCase(get(), get()) }
        scoped { GlobalRecentSearchesUseCase(get()) }
        scoped { GlobalSearchHintsUseCase(get()) }
        scoped { RecentSearchPhrasesUseCase(get()) }
        scoped {
            // Seven arguments resolved by type. Four come from this scope, and the rest must be
            // provided elsewhere or resolution fails when the presenter is created.
            GlobalSearchPresenter(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
