/*
 * Builds a BlockedReviewUseCase from two blocked-review stores, one for reviewers and one for
 * reviews, each resolved from the Koin scope by type.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.model.product.BlockedReviewStoreManager
import com.velvaren.empikapp.model.product.BlockedReviewerStoreManager
import com.velvaren.empikapp.ui.product.usecase.BlockedReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlockedReviewUseCaseProvider :
    Function2<Scope, ParametersHolder, BlockedReviewUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlockedReviewUseCase {
        // The arguments are named, so their order here need not match the constructor's order.
        return BlockedReviewUseCase(
            blockedReviewerStoreManager = scope.get<BlockedReviewerStoreManager>(),
            blockedReviewStoreManager = scope.get<BlockedReviewStoreManager>()
        )
    }
}
