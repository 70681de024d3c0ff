/*
 * Koin wiring for the main account screen: a subscription-list use case and the presenter, both
 * scoped to MainAccountFragment, so each fragment scope gets its own instances.
 */
package com.velvaren.empikapp.ui.account.main.di

import com.velvaren.empikapp.ui.account.main.MainAccountFragment
import com.velvaren.empikapp.ui.account.main.MainAccountPresenter
import com.velvaren.empikapp.ui.account.main.usecase.GetSubscriptionListUseCase
import org.koin.dsl.module

val mainAccountScreenModule = module {
    // Objects declared in this block live as long as a MainAccountFragment scope and are dropped
    // with it.
    scope<MainAccountFragment> {
        scoped { GetSubscriptionListUseCase(get(), get()) }
        scoped {
            // Every argument is resolved by Koin from this scope or its parents, so each one must
            // be declared in some loaded module.
            MainAccountPresenter(
                rxAndroidTransformer = get(),
                compositeDisposable = get(),
                initialDataUseCase = get(),
                storedAccountDataUseCase = get(),
                getSubscriptionListUseCase = get(),
                getMemberGetMemberUseCase = get(),
                appStatusProvider = get(),
            )
        }
    }
}
