/*
 * Provides Koin with a definition that wraps the scope's IRecentSearchPhrasesStoreManager in a new
 * RecentSearchPhrasesUseCase each time it is invoked.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.ui.search.data.IRecentSearchPhrasesStoreManager
import com.velvaren.empikapp.ui.search.usecase.global.RecentSearchPhrasesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScreenRecentSearchPhrasesUseCaseFactory : Function2<Scope, ParametersHolder, RecentSearchPhrasesUseCase> {
    override fun invoke(`$this$scoped`: Scope, it: ParametersHolder): RecentSearchPhrasesUseCase {
        // The store manager is looked up with no qualifier, so it must be bound under its
        // interface type for this definition to succeed.
        return RecentSearchPhrasesUseCase(
            (`$this$scoped`.get(IRecentSearchPhrasesStoreManager::class, null, null) as IRecentSearchPhrasesStoreManager)
        )
    }

    companion object {
        public val instance: Function2<Scope, ParametersHolder, RecentSearchPhrasesUseCase> =
            ScreenRecentSearchPhrasesUseCaseFactory()
    }
}
