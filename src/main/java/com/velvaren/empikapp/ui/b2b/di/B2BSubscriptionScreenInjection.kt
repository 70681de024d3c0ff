/*
 * Declares a Koin module that builds the subscription view model, one instance per
 * B2BSubscriptionDialog scope.
 */
package com.velvaren.empikapp.ui.b2b.di

import com.velvaren.empikapp.ui.b2b.B2BSubscriptionDialog
import com.velvaren.empikapp.ui.b2b.B2BSubscriptionViewModel
import com.velvaren.remoteconfig.data.B2BSubscription
import org.koin.dsl.module

val b2bSubscriptionScreenModule = module {
    scope<B2BSubscriptionDialog> {
        // Callers must pass the B2BSubscription as a parameter; the other four dependencies come
        // from the container.
        scoped<B2BSubscriptionViewModel> { (subscription: B2BSubscription) ->

            B2BSubscriptionViewModel(
                rxAndroidTransformer = get(),
                compositeDisposable = get(),
                subscription = subscription,
                b2BSubscriptionShouldShowStoreManager = get(),
                userSession = get()
            )
        }
    }
}
