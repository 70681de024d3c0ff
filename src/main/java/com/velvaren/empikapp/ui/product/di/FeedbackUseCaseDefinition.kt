/*
 * Builds a FeedbackUseCase from three dependencies looked up in the calling Koin scope: a feedback
 * provider, a product details visit count store manager and a dark mode provider.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.product.data.IProductDetailsVisitCountStoreManager
import com.velvaren.empikapp.ui.product.usecase.FeedbackUseCase
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.empikapp.util.feedback.FeedbackProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same Scope-and-parameters definition shape as the other use case definitions, so Koin can call
 * invoke whenever a FeedbackUseCase is requested.
 */
internal object FeedbackUseCaseDefinition : Function2<Scope, ParametersHolder, FeedbackUseCase> {
    /**
     * The three lookups run in argument order; if any type has no unqualified binding in the
     * scope, Koin throws before the constructor runs.
     */
    override fun invoke(scopedGraph: Scope, any: ParametersHolder): FeedbackUseCase =
        FeedbackUseCase(
            feedbackProvider = scopedGraph.get<FeedbackProvider>(
                FeedbackProvider::class,
                null,
                null
            ),
            countStoreManager = scopedGraph.get<IProductDetailsVisitCountStoreManager>(
                IProductDetailsVisitCountStoreManager::class,
                null,
                null
            ),
            darkModeProvider = scopedGraph.get<IDarkModeProvider>(
                IDarkModeProvider::class,
                null,
                null
            )
        )
}
