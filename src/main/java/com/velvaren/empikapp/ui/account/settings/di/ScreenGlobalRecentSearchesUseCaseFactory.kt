/*
 * Supplies Koin with a definition that wraps the scope's SearchRepository in a new
 * GlobalRecentSearchesUseCase.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.ui.search.repository.SearchRepository
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScreenGlobalRecentSearchesUseCaseFactory : Function2<Scope, ParametersHolder, GlobalRecentSearchesUseCase> {
    override fun invoke(`$this$scoped`: Scope, it: ParametersHolder): GlobalRecentSearchesUseCase {
        // The repository comes from the unqualified binding of that type. The cast narrows the
        // lookup's result to SearchRepository, so a binding of another type would fail here at
        // runtime with a ClassCastException.
        return GlobalRecentSearchesUseCase(
            (`$this$scoped`.get(SearchRepository::class, null, null) as SearchRepository)
        )
    }

    companion object {
        public val instance: Function2<Scope, ParametersHolder, GlobalRecentSearchesUseCase> =
            ScreenGlobalRecentSearchesUseCaseFactory()
    }
}
