/*
 * Registers the product details buttons interactor per scope and passes it the subscriptions use
 * case and the user session.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import com.velvaren.empikapp.ui.product.buttons.ProductDetailsButtonsInteractor
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.productDetailsButtonsInteractorDefinition() {
    scoped<ProductDetailsButtonsInteractor> {
        // The session is resolved before the subscriptions use case.
        val userSession = get<UserSession>()
        // The arguments still follow constructor order, even though the session was resolved first
        // into a local.
        ProductDetailsButtonsInteractor(
            get<GetUserSubscriptionsUseCase>(),
            userSession
        )
    }
}
