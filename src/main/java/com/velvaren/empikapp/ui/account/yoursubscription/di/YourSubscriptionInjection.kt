/*
 * Registers a Koin module whose definitions live in the scope named after
 * YourSubscriptionActivity, so each of its two use cases and the presenter is created once per
 * scope instance and discarded when that scope closes.
 */
package com.velvaren.empikapp.ui.account.yoursubscription.di

import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import com.velvaren.empikapp.ui.account.yoursubscription.YourSubscriptionActivity
import com.velvaren.empikapp.ui.account.yoursubscription.YourSubscriptionPresenter
import com.velvaren.empikapp.ui.account.yoursubscription.usecase.GetYourSubscriptionModelUseCase
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val yourSubscriptionScreenModule = module {
    // These definitions resolve only inside a scope created for this qualifier, so requesting the
    // presenter outside such a scope fails.
    scope(named<YourSubscriptionActivity>()) {

        // The presenter's get() for its model use case receives this same scoped instance.
        scoped {
            GetYourSubscriptionModelUseCase(
                subscriptionsRepository = get()
            )
        }

        scoped {
            StoredAccountDataUseCase(
                accountDataStoreManager = get(),
                userSession = get()
            )
        }

        // Dependencies not declared in this scope, such as subscriptionManagementUseCase and
        // velvarenLinks, must be resolvable from elsewhere in the Koin graph or scope resolution
        // fails when the presenter is created.
        scoped {
            YourSubscriptionPresenter(
                compositeDisposable = get(),
                rxTransformer = get(),
                getYourSubscriptionModelUseCase = get(),
                subscriptionManagementUseCase = get(),
                resourceProvider = get(),
                webAuthenticationTokenUseCase = get(),
                velvarenLinks = get()
            )
        }
    }
}

/**
 * Returns the same private module object on every call.
 */
fun getYourSubscriptionScreenModule(): Module = yourSubscriptionScreenModule
